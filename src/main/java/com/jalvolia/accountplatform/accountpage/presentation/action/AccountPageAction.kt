package com.jalvolia.accountplatform.accountpage.presentation.action

import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.redux.Action

/**
 * Redux actions for the account page.
 * These actions describe changes that should be made to the account page state.
 */
sealed class AccountPageAction : Action {

    /**
     * An action to indicate user has initiated account logout process.
     */
    object OnLogoutInitiated : AccountPageAction()

    /**
     * An action to indicate that the account logout has failed.
     */
    object OnLogoutFailure : AccountPageAction()

    /**
     * An action carrying whether the account is logged in.
     */
    data class AuthenticationStatusAction(val isAccountLoggedIn: Boolean) : AccountPageAction()

    /**
     * An action to indicate user has initiated an action to navigate to a new screen.
     *
     * @param navRoute The route to navigate to.
     * @param menuItemName The name of menu item user has navigated.
     */
    data class OnMenuItemClickAction(val navRoute: String, val menuItemName: String) : AccountPageAction()

    /**
     * An action to reset the selected menu item to none.
     */
    object ResetSelectedMenuItemAction : AccountPageAction()

    /**
     * An action to update user info.
     *
     * @param user The user info to update.
     */
    data class UpdateUserInfo(val user: AccountPageUserInfo) : AccountPageAction()

    /**
     * An action to update current gaming session time.
     *
     * @param time The [GamingSessionTime] object representing the current session time.
     */
    data class UpdateSessionTime(val time: GamingSessionTime) : AccountPageAction()

    /**
     * An action to update the state with the result of a geo-location check.
     *
     * @param aPGeolocation  AccountPage geo-location data to be updated in the state.
     */
    data class ProcessGeoLocationResult(val aPGeolocation: APGeolocation?) : AccountPageAction()
}
