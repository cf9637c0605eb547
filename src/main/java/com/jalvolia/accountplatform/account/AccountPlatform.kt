/*
 * Declares what an assembled account platform provides: an authentication feature and a logout
 * service.
 */
package com.jalvolia.accountplatform.account

import com.jalvolia.accountplatform.authentication.AuthFeature
import com.jalvolia.accountplatform.logout.LogoutService

interface AccountPlatform {
    val authFeature: AuthFeature
    val logoutService: LogoutService
}
