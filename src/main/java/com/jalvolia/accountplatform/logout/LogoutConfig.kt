/*
 * Bundles the logout UX manager with an optional networking domain, which is null when omitted.
 */
package com.jalvolia.accountplatform.logout

import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager

data class LogoutConfig(val logoutUxManager: LogoutUxManager, val logoutDomain: AccountPlatformNetworking? = null)
