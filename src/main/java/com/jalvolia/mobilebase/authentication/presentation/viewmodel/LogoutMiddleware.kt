package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker
import com.jalvolia.mobilebase.authentication.domain.usecase.ManuallyClearCookiesUseCase
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Middleware for performing logout actions.
 *
 * This middleware is responsible for handling the logout flow. It listens for the [AuthenticationActions.LogOut] action
 * and then performs the necessary steps to log the user out.
 *
 * @param manuallyClearCookiesUseCase Use case for manually clearing cookies.
 * @param logoutManager Manager for handling the logout process.
 * @param loginCookieSettings Settings for managing login cookies.
 * @param eventsFlow Flow for emitting authentication events.
 * @param loginTracker Tracker for logging authentication events.
 */
fun createLogoutFlowMiddleware(
    manuallyClearCookiesUseCase: ManuallyClearCookiesUseCase,
    logoutManager: LogoutManager,
    loginCookieSettings: LoginCookieSettings,
    eventsFlow: MutableSharedFlow<AuthenticationEvent>,
    loginTracker: ILoginTracker
): (Store<AuthenticationState>) -> ((Action) -> Unit) -> ((Action) -> Unit) = createMiddleware { store, next, action ->
    if (action is AuthenticationActions.LogOut) {
        // Logged-out is announced before the request runs, whatever its result. tryEmit never
        // suspends, so the event is dropped if the flow cannot take it at once.
        eventsFlow.tryEmit(AuthenticationEvent.LoggedOut)
        CoroutineScope(Dispatchers.IO).launch {
            val logoutResult = logout(logoutManager, action.logoutType)
            val isLogoutFailure = logoutResult is LogoutResult.Failure
            // User data is cleared even when logout failed; the flag tells the reducer which case
            // it was.
            store.dispatch(AuthenticationActions.ClearUserData(isLogoutFailure))
            // Re-sets the native flags on the login URL so the next login page still sees them
            // after user data is cleared.
            loginCookieSettings.reset()
            loginTracker.trackLogout(logoutResult is LogoutResult.Success)
            if (isLogoutFailure) {
                // Only after a failed logout are cookies cleared locally, for the current state
                // URL.
                manuallyClearCookiesUseCase.invoke(store.state.url)
            }
        }
    }
}

/**
 * With 1 retry, logout is called at most twice, one second apart.
 */
private const val MAX_RETRIES = 1

private suspend fun logout(
    logoutManager: LogoutManager,
    logoutType: LogoutType,
    retries: Int = 0
): LogoutResult {
    val logoutResult = logoutManager.logout(logoutType)
    when (logoutResult) {
        is LogoutResult.Failure -> {
            if (retries < MAX_RETRIES) {
                delay(1.toDuration(DurationUnit.SECONDS))
                return logout(logoutManager, logoutType, retries + 1)
            }
        }

        is LogoutResult.Success -> {}
    }
    // After the retries run out, the last Failure is returned.
    return logoutResult
}
