/*
 * Keeps the account page's state in a Redux store and keeps it current from SDK flows and a user
 * info lookup. Building the object creates the store, whose reducer maps each page action to a
 * copied state. The init block then starts coroutines that collect the authentication, logout,
 * location and session time flows and fetch user info, turning each value into a dispatched
 * action. The tracking helpers send analytics events straight to the tracking manager, outside the
 * store.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.middleware.accountPageMiddleware
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageState
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * ViewModel for the Account Page.
 *
 * Holds a Redux store for the page state and feeds it authentication, logout, location,
 * gaming session time and user info updates from [AccountPageSdk] and [UserInfoManager].
 *
 * @property trackingManager Manager for dispatching tracking events.
 */
internal class AccountPageViewModel(
    val trackingManager: TrackingManager,
    val userInfoManager: UserInfoManager,
    val appFeatureFlags: FeatureFlags
) : ViewModel() {

    /**
     * Declared before the init block because Kotlin runs initializers in textual order, so the
     * coroutines started there find the store ready. Known actions yield a copied state and any
     * other action returns the same state. For example, OnLogoutInitiated sets isLogoutInitiated
     * and isLoggingOut to true, OnLogoutFailure clears only isLoggingOut, and a later
     * AuthenticationStatusAction also clears isLoggingOut. The RG Everywhere flag is read once
     * here, and no action changes it afterwards.
     */
    val store: Store<AccountPageState> =
        createStore(
            // Reducer
            reducer = { state: AccountPageState, action: Action ->
                when (action) {
                    is AccountPageAction.AuthenticationStatusAction ->
                        state.copy(isAccountLoggedIn = action.isAccountLoggedIn, isLoggingOut = false)

                    is AccountPageAction.OnMenuItemClickAction ->
                        state.copy(selectedNavRoute = action.navRoute)

                    is AccountPageAction.ResetSelectedMenuItemAction ->
                        state.copy(selectedNavRoute = "")

                    is AccountPageAction.ProcessGeoLocationResult ->
                        state.copy(geolocation = action.aPGeolocation)

                    is AccountPageAction.UpdateSessionTime ->
                        state.copy(sessionTimeState = state.sessionTimeState.copy(action.time))

                    is AccountPageAction.UpdateUserInfo ->
                        state.copy(userInfo = action.user)

                    is AccountPageAction.OnLogoutInitiated -> state.copy(isLogoutInitiated = true, isLoggingOut = true)
                    is AccountPageAction.OnLogoutFailure -> state.copy(isLoggingOut = false)

                    else -> state
                }
            },
            initialState = AccountPageState(isRgEverywhereEnabled = appFeatureFlags.isEnabled("PAM_Android_AccountPlatformSDK_RGEverywhere_Enabled")),
            enhancer = applyMiddleware(accountPageMiddleware(trackingManager))
        )

    /**
     * Each observer runs in viewModelScope, so all collection stops when the ViewModel is cleared;
     * the launches are independent, so this code sets no order between dispatches from different
     * flows.
     */
    init {
        observeAuthenticationStatus()
        observeGeoStatus()
        observeGamingSessionTime()
        fetchUserInfo()
    }

    private fun fetchUserInfo() {
        viewModelScope.launch {
            // A null user dispatches nothing, so userInfo keeps its initial value.
            userInfoManager.getUserInfo()?.let { user ->
                store.dispatch(AccountPageAction.UpdateUserInfo(user))
            }
        }
    }

    private fun observeAuthenticationStatus() {
        viewModelScope.launch {
            // Any status other than LoggedIn is dispatched as logged out; collectLatest cancels
            // handling of an older status if a newer one arrives first.
            AccountPageSdk.authenticationFlow.collectLatest { status ->
                store.dispatch(
                    AccountPageAction.AuthenticationStatusAction(
                        isAccountLoggedIn = status is APAuthenticationStatus.LoggedIn
                    )
                )
            }
        }

        viewModelScope.launch {
            // Null values are dropped and false is ignored, so only true reverts isLoggingOut,
            // while isLogoutInitiated stays true.
            AccountPageSdk.logoutFlow.filterNotNull().collectLatest { failed ->
                if (failed == true) {
                    store.dispatch(AccountPageAction.OnLogoutFailure)
                }
            }
        }
    }

    private fun observeGamingSessionTime() {
        viewModelScope.launch {
            // The time is passed as the first argument of sessionTimeState's copy, so that state's
            // other fields are kept.
            AccountPageSdk.gamingSessionTime.collectLatest { time ->
                store.dispatch(AccountPageAction.UpdateSessionTime(time))
            }
        }
    }

    private fun observeGeoStatus() {
        viewModelScope.launch {
            // Every location result replaces the stored geolocation outright.
            AccountPageSdk.locationUpdateFlow.collectLatest { geolocation ->
                store.dispatch(AccountPageAction.ProcessGeoLocationResult(geolocation))
            }
        }
    }

    internal fun trackButtonErrorEvent(action: AccountPageAnalyticsBuilder.TrackingValue.Button,
                                       exceptionType: String, errorMessage: String, stacktrace: String) {
        // Built and sent directly, so these events bypass the store and its middleware.
        val omnomEvent = AccountPageAnalyticsBuilder.buildActionButtonErrorEvent(
            action,
            exceptionType,
            errorMessage,
            stacktrace
        )
        trackingManager.trackEvent(omnomEvent)
    }

    internal fun trackEvent(action: AccountPageAnalyticsBuilder.TrackingValue.Button) {
        val omnomEvent = AccountPageAnalyticsBuilder.buildActionButtonEvent(action)
        trackingManager.trackEvent(omnomEvent)
    }

    companion object {
        /**
         * Obtains the ViewModel from InjectorProvider's account page component, so its
         * dependencies come from that graph rather than from the caller.
         */
        fun create() = InjectorProvider.instance
                .accountPageComponent()
                .create()
                .getAccountPageViewModel()
    }

}
