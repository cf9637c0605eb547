/*
 * Immutable snapshot of the account page. Every field has a default, so an empty constructor gives
 * a logged-out, idle page with no geolocation and empty user info.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class AccountPageState(
    val isAccountLoggedIn: Boolean = false,
    val isLogoutInitiated: Boolean = false,
    val isLoggingOut: Boolean = false,
    val selectedNavRoute: String = "",
    val geolocation: APGeolocation? = null,
    val sessionTimeState: SessionTimeState = SessionTimeState(),
    val userInfo: AccountPageUserInfo = AccountPageUserInfo(),
    val isRgEverywhereEnabled: Boolean = false,
)
