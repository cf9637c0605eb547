/*
 * Adapts an authentication Redux store to the AuthenticationManager interface: most calls become a
 * single dispatched AuthenticationActions value, and the store's state flow is mapped into derived
 * flows. authFlow and logoutFlow are collected eagerly in a private IO-dispatcher scope, so they
 * start when the manager is constructed and hold their defaults (LoggedOut, false) until the first
 * state is mapped. Both the environment-change callback registered in init and the hard-close
 * check launched by initializeSdk end in a soft logout. refreshJwe bypasses the store, calls the
 * refresh service directly and logs any failure.
 */
package com.jalvolia.mobilebase.authentication.manager

import android.app.Application
import android.content.Intent

import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationActions
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.observability.coldboot.ColdBootManager
import com.jalvolia.redux.Store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AppAuthenticationManager(
    authenticationStore: Store<AuthenticationState>,
    val appConfigManager: AppConfigManager,
    private val authenticationInitializer: AuthenticationInitializer,
    private val refreshIdentityService: RefreshIdentityService,
) : AuthenticationManager {

    private val store: Store<AuthenticationState> = authenticationStore
    /**
     * Runs on Dispatchers.IO and hosts the eagerly shared flows and the hard-close check.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO)

    /**
     * Starts at null and keeps only the latest result.
     */
    override val apResultFlow = MutableStateFlow<APResult?>(null)

    override fun onAPResultReceived(result: APResult?) {
        // The result goes out two ways: directly on apResultFlow, and to the store as an
        // APResultReceived action.
        apResultFlow.value = result
        store.dispatch(AuthenticationActions.APResultReceived(result))
    }

    override val stateFlow = authenticationStore.stateFlow

    /**
     * Read-only view of the config manager's event flow; this class emits nothing into it.
     */
    override val events = appConfigManager.authenticationEventsFlow.asSharedFlow()

    /**
     * Example: a state with isLoggedIn true maps to LoggedIn. Until the first state is collected
     * the value is LoggedOut, even for a user who is logged in.
     */
    override val authFlow = stateFlow
        .map {
            if (it.isLoggedIn) APAuthenticationStatus.LoggedIn else APAuthenticationStatus.LoggedOut
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            APAuthenticationStatus.LoggedOut
        )

    /**
     * This is built once and shared eagerly in coroutineScope.
     * It holds false until the first state is mapped.
     */
    override val logoutFlow: StateFlow<Boolean> = stateFlow
            .map {
                it.isLogoutFailed
            }.stateIn(
                coroutineScope,
                SharingStarted.Eagerly,
                false
            )

    init {
        // At construction, registers a callback that soft-logs-out with reason EnvironmentChanged
        // when the config manager reports an environment change.
        appConfigManager.executeOnEnvironmentChanges {
            softLogout(SoftLogoutReason.EnvironmentChanged)
        }
    }

    override fun fetchUserFromJwe() {
        store.dispatch(AuthenticationActions.FetchUserFromJWE)
    }

    override fun clearUserData() {
        store.dispatch(AuthenticationActions.ClearUserData())
    }

    override fun onError(error: AuthenticationActions.APError) {
        store.dispatch(error)
    }

    /**
     * Differs from softLogout only in the LogoutType carried by the LogOut action.
     */
    override fun logOut() {
        store.dispatch(AuthenticationActions.LogOut(LogoutType.Hard()))
    }

    override fun softLogout(reason: SoftLogoutReason) {
        store.dispatch(AuthenticationActions.LogOut(LogoutType.Soft(reason = reason)))
    }

    override fun updateUser(identity: UserIdentity?) {
        store.dispatch(AuthenticationActions.UpdateUser(identity))
    }

    override fun onLoginClicked(
        onResult: (APResult) -> Unit,
        loginLauncher: (Intent) -> Unit,
    ) {
        // The cold-boot report is made before dispatching, and its reason string tells login apart
        // from signup.
        ColdBootManager.reportColdBootEnded(LOGIN_END_REASON)
        store.dispatch(AuthenticationActions.OnLoginClicked(onResult, loginLauncher))
    }

    override fun startSignupFlow(
        signupLauncher: (Intent) -> Unit,
        authExtras: AuthExtras,
    ) {
        ColdBootManager.reportColdBootEnded(SIGNUP_END_REASON)
        store.dispatch(AuthenticationActions.StartSignupFlow(signupLauncher, authExtras))
    }

    /**
     * Adds the block to a listener collection held outside this class; this method only appends
     * and never removes.
     */
    override fun executeOnUserIdentityChanges(block: suspend (UserIdentity?) -> Unit) {
        with(AuthenticationListeners) {
            onUserIdentityChangeListeners.add(block)
        }
    }

    /**
     * Returns true only when the service result reports success. The HTTP-status check and the
     * exception check run independently, so each failure kind present is logged.
     */
    override suspend fun refreshJwe(): Boolean {
        val result = refreshIdentityService.refreshJwe()
        result.httpErrorOrNull()?.let { statusCode ->
            DkLog.e(TAG, "Refresh jwe call failed with status code $statusCode")
        }
        result.exceptionOrNull()?.let { throwable ->
            DkLog.e(TAG, "Refresh jwe call failed with stack trace ${throwable.stackTraceToString()}")
        }
        return result.isSuccess
    }

    /**
     * Reads the store's current state and soft-logs-out with NewHardClose only if the user is
     * logged in and the current app config sets logoutUsersOnHardClose. It returns the launched
     * Job, which initializeSdk ignores.
     */
    private fun logoutOnHardClose() = coroutineScope.launch {
        val authenticationState = stateFlow.first()
        if (authenticationState.isLoggedIn) {
            val appConfig = appConfigManager.stateFlow.value
            if (appConfig.logoutUsersOnHardClose) {
                DkLog.d(
                    TAG,
                    "Soft logging out user due to hard close requirement in current site experience"
                )
                softLogout(SoftLogoutReason.NewHardClose)
            }
        }
    }

    override fun initializeSdk(
        application: Application,
        localStorage: LocalStorage,
        promoManager: PromoManager
    ) {
        authenticationInitializer.initializeSdk(application, promoManager, localStorage)
        // Launched after SDK initialization returns and runs asynchronously, so initializeSdk does
        // not wait for the check.
        logoutOnHardClose()
    }

    override fun isLoggedIn(): Boolean {
        // Reads the store state synchronously, unlike authFlow, which starts at LoggedOut.
        return store.state.isLoggedIn
    }

    companion object {
        private const val TAG = "AuthenticationManager"
        private const val LOGIN_END_REASON = "LoginFlow"
        private const val SIGNUP_END_REASON = "RegistrationFlow"
    }
}
