/*
 * Backs the login-and-security page with a redux store whose state mirrors the security manager's
 * biometrics and default-to-login settings. The reducer turns toggle and view-load actions into
 * state changes and starts coroutine calls on the security manager. A collector on the manager's
 * state then feeds each emission back into the store as an update action, so the manager's values
 * overwrite the optimistic ones. Tracking happens in middleware, not in this class.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.action.LoginAndSecurityAction
import com.jalvolia.accountplatform.accountpage.presentation.middleware.loginAndSecurityPageMiddleware
import com.jalvolia.accountplatform.accountpage.presentation.state.LoginAndSecurityState
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.accountplatform.security.domain.model.AccountPageSecurity
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.onedk.redux.map
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginAndSecurityPageViewModel(
    private val securityManager: LoginSecurityManager,
    trackingManager: TrackingManager
) : ViewModel() {

    companion object {
        /**
         * Builds the instance through the account-page dependency component rather than through
         * this constructor.
         */
        fun create(): LoginAndSecurityPageViewModel =
            InjectorProvider
                .instance
                .accountPageComponent()
                .create()
                .getLoginAndSecurityPageViewModel()
    }

    /**
     * Adds Dispatchers.Main to the view-model scope's context, so jobs launched here are cancelled
     * when the ViewModel is cleared. Elements on the right of the plus replace matching ones on
     * the left.
     */
    private val scope = CoroutineScope(Dispatchers.Main + viewModelScope.coroutineContext)

    /**
     * Initializers and init blocks run in declaration order, so injection happens before the store
     * below is built.
     */
    init {
        // Inject dependencies
        InjectorProvider.instance.inject(this)
    }

    // region STATE MANAGEMENT

    internal val store: Store<LoginAndSecurityState> =
        createStore(
            reducer = StateReducer(),
            initialState = securityManager.state.map(viewModelScope) { security: AccountPageSecurity ->
                LoginAndSecurityState(
                    isBiometricsEnabled = security.isBiometricsEnabled,
                    isDefaultToLoginEnabled = security.isDefaultToLoginEnabled,
                    isBiometricsSwitchShown = security.isBiometricsActive,
                )
            }.value,
            enhancer = applyMiddleware(loginAndSecurityPageMiddleware(trackingManager))
        )

    /**
     * This must stay after the store initializer, because the collector dispatches into the store.
     */
    init {
        listenToLoginSecurityRepository()
    }

    /**
     * An inner class, so it can reach securityManager and viewModelScope. Toggle actions update
     * state at once and persist in the background.
     */
    private inner class StateReducer : (LoginAndSecurityState, Action) -> LoginAndSecurityState {

        override fun invoke(state: LoginAndSecurityState, action: Action): LoginAndSecurityState =
            when (action) {
                is LoginAndSecurityAction.OnMenuItemClickAction -> {
                    state.copy(
                        currentRoute = action.currentRoute,
                    )
                }

                is LoginAndSecurityAction.ResetSelectedMenuItemAction -> {
                    // An empty route means no menu item is selected.
                    state.copy(
                        currentRoute = "",
                    )
                }

                is LoginAndSecurityAction.OnBiometricSignInToggledAction -> {
                    // The reducer returns without waiting for this call. If persisting fails, the
                    // next manager emission decides the shown value.
                    viewModelScope.launch {
                        securityManager.toggleBiometric(action.isBiometricsEnabled)
                    }
                    state.copy(isBiometricsEnabled = action.isBiometricsEnabled)
                }

                is LoginAndSecurityAction.OnDefaultToLoginToggledAction -> {
                    viewModelScope.launch {
                        securityManager.toggleDefaultToLogin(action.isDefaultToLoginEnabled)
                    }
                    state.copy(isDefaultToLoginEnabled = action.isDefaultToLoginEnabled)
                }

                is LoginAndSecurityAction.UpdateLoginAndSecurity -> {
                    // The result's isBiometricsActive flag controls whether the switch is shown,
                    // not whether it is on.
                    val newState = action.result
                    state.copy(
                        isBiometricsEnabled = newState.isBiometricsEnabled,
                        isDefaultToLoginEnabled = newState.isDefaultToLoginEnabled,
                        isBiometricsSwitchShown = newState.isBiometricsActive,
                    )
                }

                is LoginAndSecurityAction.OnViewLoad -> {
                    // State is returned unchanged here; refreshed values arrive later through the
                    // collector as UpdateLoginAndSecurity.
                    viewModelScope.launch {
                        securityManager.refresh()
                    }
                    state
                }

                else -> state
            }
    }

    private fun listenToLoginSecurityRepository() {
        scope.launch {
            // collectLatest cancels an unfinished dispatch when a newer emission arrives.
            securityManager.state.collectLatest {
                store.dispatch(
                    LoginAndSecurityAction.UpdateLoginAndSecurity(
                        it,
                    ),
                )
            }
        }
    }

    // endregion

}
