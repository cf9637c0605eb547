/*
 * Wraps a Provider of AuthenticationManager as a no-argument function, so the manager is fetched
 * from the provider only when the function is invoked.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import javax.inject.Provider

/**
 * Initializes [AuthenticationManager].
 */
internal class AuthenticationManagerInitializer(
    private val authenticationManagerProvider: Provider<AuthenticationManager>
) : () -> AuthenticationManager {

    override fun invoke(): AuthenticationManager {
        return authenticationManagerProvider.get()
    }
}
