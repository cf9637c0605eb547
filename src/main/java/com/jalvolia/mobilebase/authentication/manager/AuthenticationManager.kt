/*
 * Declares the authentication contract. StateFlows and a SharedFlow expose UI state, SDK status,
 * events, logout status and the latest APResult. Methods start login or signup by handing an
 * Intent back to the caller to launch, and also manage logout, the JWE and the user identity.
 */
package com.jalvolia.mobilebase.authentication.manager

import android.app.Application
import android.content.Intent
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.promos.DefaultPromoManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationActions
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

interface AuthenticationManager {
    val stateFlow: StateFlow<AuthenticationState>

    val authFlow: StateFlow<APAuthenticationStatus>

    val events: SharedFlow<AuthenticationEvent?>

    val logoutFlow: StateFlow<Boolean>
    val apResultFlow: StateFlow<APResult?>

    fun isLoggedIn(): Boolean

    /**
     * onResult defaults to a no-op. The caller is responsible for launching the Intent it receives
     * in onIntent.
     */
    fun onLoginClicked(
        onResult: (APResult) -> Unit = {},
        onIntent: (intent: Intent) -> Unit
    )

    fun onAPResultReceived(result: APResult?)

    fun onError(error: AuthenticationActions.APError)

    fun fetchUserFromJwe()

    fun clearUserData()

    fun logOut()

    fun softLogout(reason: SoftLogoutReason)

    /**
     * Starts the AP SDK signup flow.
     * @param onIntent Function invoked with the Intent to launch the signup UI.
     * @param extras Optional extras for signup.
     */
    fun startSignupFlow(
        onIntent: (intent: Intent) -> Unit,
        extras: AuthExtras = AuthExtras()
    )

    suspend fun refreshJwe(): Boolean

    /**
     * Each default is built per call from the given arguments. Callers that pass only the
     * Application get APLocalStorageImpl(application) and a new DefaultPromoManager.
     */
    fun initializeSdk(
        application: Application,
        localStorage: LocalStorage = APLocalStorageImpl(application),
        promoManager: PromoManager = DefaultPromoManager()
    )

    /**
     * The action has the same suspending, nullable-identity shape as entries in
     * AuthenticationListeners.onUserIdentityChangeListeners.
     */
    fun executeOnUserIdentityChanges(action: suspend (identity: UserIdentity?) -> Unit)

    fun updateUser(user: UserIdentity?)
}
