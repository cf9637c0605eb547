/*
 * Turns each account page UI event into side effects. Depending on the event, it calls the
 * host-supplied callbacks, dispatches actions to the view model's store, or records an analytics
 * event, and some events do more than one of these. Menu clicks are split by route, so the rewards
 * page goes to the host callback instead of the store. Error events pass their message and stack
 * trace to error tracking under a shared error title.
 */
package com.jalvolia.accountplatform.accountpage

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder.TrackingValue
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel

internal class AccountPageEventHandler(
    private val onRewardsClick: () -> Unit,
    private val accountPageViewModel: AccountPageViewModel,
    private val onLogoutClick: () -> Unit,
    private val onLoginClick: () -> Unit,
) : (AccountPageEvent) -> Unit {
    override fun invoke(event: AccountPageEvent) {
      when (event) {
            is AccountPageEvent.OnMenuItemClickEvent -> {
                // A route equal to RewardsPage.route only runs onRewardsClick, with no store
                // dispatch and no tracking. Any other route, together with the item name, becomes
                // an OnMenuItemClickAction.
                if (event.navRoute == AccountPageRoute.RewardsPage.route) {
                    onRewardsClick.invoke()
                } else {
                    accountPageViewModel.store.dispatch(
                        AccountPageAction.OnMenuItemClickAction(
                            event.navRoute,
                            event.menuItemName
                        )
                    )
                }
            }
            is AccountPageEvent.Logout -> {
                // Logout runs the host callback first, then dispatches OnLogoutInitiated, then
                // tracks the click, in that order.
                onLogoutClick.invoke()
                accountPageViewModel.store.dispatch(AccountPageAction.OnLogoutInitiated)
                accountPageViewModel.trackEvent(TrackingValue.Button.LOGOUT_BUTTON_CLICKED)
            }

            is AccountPageEvent.Login -> {
                onLoginClick.invoke()
                accountPageViewModel.trackEvent(TrackingValue.Button.LOGIN_BUTTON_CLICKED)
            }

            is AccountPageEvent.Withdraw -> {
                // Withdraw and deposit clicks are only tracked, with no navigation or store action
                // in this handler.
                accountPageViewModel.trackEvent(TrackingValue.Button.WITHDRAW_BUTTON_CLICK)
            }

            is AccountPageEvent.Deposit -> {
                accountPageViewModel.trackEvent(TrackingValue.Button.DEPOSIT_BUTTON_CLICK)
            }

            is AccountPageEvent.GeoLocationReCheck -> {
                accountPageViewModel.trackEvent(TrackingValue.Button.GEO_LOCATION_RECHECK_CLICKED)
            }

            is AccountPageEvent.WithdrawError -> {
                accountPageViewModel.trackButtonErrorEvent(
                    TrackingValue.Button.WITHDRAW_BUTTON_ERROR,
                    TrackingValue.ERROR.title,
                    event.errorMessage,
                    event.stackTrace
                )
            }

            is AccountPageEvent.DepositError -> {
                accountPageViewModel.trackButtonErrorEvent(
                    TrackingValue.Button.DEPOSIT_BUTTON_ERROR,
                    TrackingValue.ERROR.title,
                    event.errorMessage,
                    event.stackTrace
                )
            }
        }
    }
}
