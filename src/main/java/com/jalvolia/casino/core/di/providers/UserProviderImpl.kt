/*
 * Exposes the user key from the authentication state flow, both as a value read fresh on each
 * access and as a mapped flow.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProviderImpl(
    authenticationManager: AuthenticationManager
) : UserProvider {
    private val auth = authenticationManager.stateFlow

    override var userKey : String?
        get() {
        // Null whenever the current authentication state has no user identity.
        return auth.value.userIdentity?.userKey
    }

        set(userKey) {
        // The setter discards the assigned value, so the key always comes from authentication
        // state.
        return
    }

    override val userKeyFlow: Flow<String?> = auth.map { it.userIdentity?.userKey }
}
