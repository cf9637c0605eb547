package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import fe.a_2

/**
 * Initializes [AuthenticationManager].
 */
internal class AuthenticationManagerInitializer(
    private val authenticationManagerProvider: a_2<AuthenticationManager>
) : () -> AuthenticationManager {

    /**
     * The provider is only stored at construction, so the AuthenticationManager is resolved
     * through get() on each invoke.
     */
    override fun invoke(): AuthenticationManager {
        return authenticationManagerProvider.get()
    }
}
