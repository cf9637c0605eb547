/*
 * Builds an AccountPlatform as an anonymous object whose two properties are computed getters. Each
 * read of authFeature or logoutService constructs a new DefaultAuthFeature or LogoutManager, so a
 * caller that needs one instance must keep the reference it first gets.
 */
package com.jalvolia.accountplatform.account

import com.jalvolia.accountplatform.authentication.AuthFeature
import com.jalvolia.accountplatform.authentication.DefaultAuthFeature
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.logout.LogoutService

object AccountPlatformFactory {
    fun create(
        environment: AccountPlatformEnvironment,
    ): AccountPlatform {
        return object : AccountPlatform {
            override val authFeature: AuthFeature
                get() = DefaultAuthFeature()
            override val logoutService: LogoutService
                get() = LogoutManager()
        }
    }
}
