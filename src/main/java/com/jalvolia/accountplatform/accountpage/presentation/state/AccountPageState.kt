package com.jalvolia.accountplatform.accountpage.presentation.state

/**
 * Defaults describe a logged-out page with an empty route, no geolocation and blank user details.
 */
data class AccountPageState(
    val isLoggedIn: Boolean = false,
    val isHardLogout: Boolean = false,
    val showLogoutLoader: Boolean = false,
    val currentRoute: String = "",
    val aPGeolocation: APGeolocation? = null,
    val sessionTimeState: SessionTimeState = SessionTimeState(),
    val user: AccountPageUserInfo = AccountPageUserInfo(),
    val isRgEverywhereEnabled: Boolean = false,
)
