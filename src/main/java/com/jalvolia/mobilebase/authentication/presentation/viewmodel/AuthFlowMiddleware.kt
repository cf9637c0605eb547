/*
 * Redux-style middleware that reacts to authentication actions by starting login and signup
 * through the account SDK, handling the SDK's results, and keeping the store's user in step with a
 * cookie. Login and signup intents are fetched in coroutines on Dispatchers.IO and handed back
 * through launcher callbacks on the action. On a successful result, AuthStoreHelper reads the JWE
 * cookie, decodes its payload with decodeJWT, dispatches UpdateUser and emits LoggedIn. Tracking
 * calls run alongside each step. After each action, updateUI sets a progress or idle state, and
 * loginStartTime links the start of a login to its completion metrics.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.util.Base64
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.results.LoginFailure
import com.jalvolia.accountplatform.results.LoginRequested
import com.jalvolia.accountplatform.results.RegistrationAuthenticated
import com.jalvolia.accountplatform.results.RegistrationRequested
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.app.DkProduct
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.authentication.domain.model.LoginResult
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ISignupTracker
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.jwt.JwtParts
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.google.gson.Gson
import java.util.Date
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds the dependencies that the middleware built by create closes over, along with the mutable
 * login start time that its actions share.
 */
class AuthFlowMiddleware constructor(
    private val authenticationRepository: AuthenticationRepository,
    val cookieJar: DkMobileBaseCookieJar,
    val gson: Gson,
    val appConfigManager: AppConfigManager,
    private val productInfo: ProductInfo,
    private val authTracker: IAuthTracker,
    private val loginTracker: ILoginTracker,
    private val signupTracker: ISignupTracker,
    private val authMetricsManager: AuthMetricsManager,
    private val eventsFlow: MutableSharedFlow<AuthenticationEvent>,
) {
    val tag = TAG
    /**
     * Set at construction and reset only when the SDK reports InitiateLogin, so a completion
     * tracked without a prior login launch is timed from construction or from the last login
     * start.
     */
    private var loginStartTime: Date = Date()

    /**
     * Read fresh from the config state on every access, and the cast expects that state to be an
     * AppConfigState.
     */
    val appHost: DKMobileBaseAppHost
        get() = (appConfigManager.stateFlow.value as AppConfigState).appHost

    /**
     * Called on a biometric login completed inside the login flow, and on registration, login or
     * cancel results received through APResultReceived.
     */
    internal fun onTrackLoginFlowComplete() {
        loginTracker.trackLoginTimeMetrics(loginStartTime)
        loginTracker.trackTimeSpentLoginFlow(loginStartTime)
        authMetricsManager.loginInitiated()
    }

    /**
     * Only four action types touch the UI and every other action returns early, leaving it
     * unchanged; for example, StartSignupFlow gives Progress and APError gives Idle.
     */
    private fun updateUI(action: Action) {
        val showLoading = when (action) {
            is AuthenticationActions.StartSignupFlow -> true
            is AuthenticationActions.OnLoginClicked -> true
            is AuthenticationActions.APResultReceived -> false
            is AuthenticationActions.APError -> false
            else -> return
        }

        AuthLauncher.updateUIState(
            if (showLoading) AuthUIState.Progress
            else AuthUIState.Idle
        )
    }

    /**
     * Returns the curried store, next, action function, and each action creates its own IO scope
     * for any coroutine it launches.
     */
    fun create(): (Store<AuthenticationState>) -> ((Action) -> Unit) -> (Action) -> Unit =
        createMiddleware { store, next, action ->
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            val dispatchHelper = AuthStoreHelper(store)

            when (action) {
                is AuthenticationActions.OnLoginClicked -> {
                    coroutineScope.launch {
                        // Only login rewrites the host's name and version; signup passes appHost
                        // unchanged.
                        val appInfo = appHost.toAPLoginAppHost(
                            productInfo,
                            (appConfigManager.stateFlow.value as AppConfigState).versionName,
                        )
                        val environment = productInfo.operator.getApsdkOperator()
                        authenticationRepository.apSDKLogin(
                            appInfo,
                            environment,
                        ).collectLatest { result ->
                            when (result) {
                                is LoginResult.InitiateLogin -> {
                                    // Taken just before the SDK intent is launched, so the login
                                    // metrics measure from this point.
                                    loginStartTime = Date()
                                    action.loginLauncher.invoke(result.intent)
                                }
                                is LoginResult.LoginCompleted -> {
                                    AuthLauncher.updateUIState(AuthUIState.Idle)
                                    // A biometric login finishes inside this flow, so success
                                    // handling and completion tracking run here; every result is
                                    // still passed to onResult.
                                    if (result.result is BiometricLoginAuthenticated) {
                                        dispatchHelper.onLoginSuccess()
                                        onTrackLoginFlowComplete()
                                    }
                                    action.onResult(result.result)
                                }
                            }
                        }
                    }
                }

                is AuthenticationActions.StartSignupFlow -> {
                    // These tracking calls run synchronously, before the signup intent is fetched
                    // on IO.
                    signupTracker.trackSignupFlowInitiated()
                    signupTracker.trackFirstAppSessionSignupAttempt()
                    authMetricsManager.signupInitiated()

                    coroutineScope.launch {
                        val appInfo = appHost
                        val environment = productInfo.operator.getApsdkOperator()
                        val intent = authenticationRepository.getSignupIntent(appInfo, environment, action.authExtras)
                        action.signupLauncher.invoke(intent)
                    }
                }

                is AuthenticationActions.APResultReceived -> {
                    // The first when records per-result effects, and the second decides whether
                    // the login flow has ended.
                    when (action.result) {
                        is RegistrationRequested -> {}

                        is LoginRequested -> signupTracker.trackLeftSignupFlowForLogin()

                        is LoginAuthenticated -> {
                            // Authenticated results carry the URL whose cookie is read, while the
                            // biometric branch falls back to domainUrl.
                            dispatchHelper.onLoginSuccess(action.result.url)
                            authTracker.track(
                                action.result,
                                APSDKEntryPoint.LOGIN,
                                store.state.isLoggedIn,
                                action.result.wasBiometricsPossible,
                            )
                        }
                        is BiometricLoginAuthenticated -> {
                            dispatchHelper.onLoginSuccess()
                            authTracker.track(
                                action.result,
                                APSDKEntryPoint.LOGIN,
                                store.state.isLoggedIn,
                            )
                        }

                        is RegistrationAuthenticated -> {
                            dispatchHelper.onLoginSuccess(action.result.url)
                            authTracker.track(
                                action.result,
                                APSDKEntryPoint.SIGNUP,
                                store.state.isLoggedIn,
                            )
                        }

                        is LoginFailure -> {
                            // A login failure is only tracked, so the store and user stay as they
                            // were.
                            authTracker.track(
                                action.result,
                                APSDKEntryPoint.LOGIN,
                                store.state.isLoggedIn,
                            )
                        }
                        else -> Unit
                    }

                    // The login flow ends on a successful login or registration, or when the user cancels
                    when (action.result) {
                        is RegistrationAuthenticated, is LoginAuthenticated, is UserCancelled -> onTrackLoginFlowComplete()
                        else -> Unit
                    }
                }

                is AuthenticationActions.FetchUserFromJWE -> {
                    // Reads the cookie for the default account domain.
                    dispatchHelper.updateUser()
                }

                is AuthenticationActions.APError -> {
                    // The error is tracked with its exception, and updateUI then returns the UI to
                    // Idle.
                    authTracker.track(
                        action.result,
                        action.entryPoint,
                        store.state.isLoggedIn,
                        exception = action.error,
                    )
                }

                else -> Unit
            }

            // Runs after the action-specific handling for every action, including ones that
            // launched coroutines still running.
            updateUI(action)
        }

    /**
     * Inner class, so it uses the enclosing middleware's productInfo, config manager, cookie jar,
     * Gson and events flow.
     */
    inner class AuthStoreHelper(private val store: Store<AuthenticationState>) {

        /**
         * Recomputed on each access, so the environment current at call time picks the domain.
         */
        val domainUrl: String
            get() = productInfo.getDomain("myaccount", appConfigManager.getCurrentEnvironment())

        fun updateUser(url: String = domainUrl) {
            // A missing or undecodable cookie makes decodeJWT return null, and UpdateUser is still
            // dispatched with that null.
            val jweCookie = cookieJar.getCookie(url, "jwe")
            val user = decodeJWT(jweCookie, gson)
            store.dispatch(AuthenticationActions.UpdateUser(user))
        }

        fun onLoginSuccess(url: String = domainUrl) {
            // The user is updated before LoggedIn is emitted, so listeners reacting to the event
            // see the new user in the store.
            updateUser(url)

            // tryEmit does not suspend and returns false when the emission cannot be taken without
            // suspending; that result is ignored here.
            eventsFlow.tryEmit(AuthenticationEvent.LoggedIn)
        }
    }
}

private const val ACCOUNT_SUB_DOMAIN = "myaccount"

private const val JWE_COOKIE_NAME = "jwe"

/**
 * Every operator other than JalvoLia maps to GoldenNuggetCasino.
 */
fun Operator.getApsdkOperator() = when (this) {
    is Operator.JalvoLia -> DKOperator.Jalvolia
    else -> DKOperator.GoldenNuggetCasino
}

/**
 * Copies the host and replaces only the version and name; three products get a fixed short name
 * and any other keeps the host's current name.
 */
internal fun DKMobileBaseAppHost.toAPLoginAppHost(
    productInfo: ProductInfo,
    versionName: String
): DKMobileBaseAppHost {
    val productName = when (productInfo.product) {
        DkProduct.CASINO -> "dkcs"
        DkProduct.SPORTSBOOK -> "dksb"
        DkProduct.GNOG -> "gnog"
        else -> name
    }
    return DKMobileBaseAppHost(
        version = versionName,
        name = productName,
        deepLinkPrefix = deepLinkPrefix,
        environment = environment,
        deviceInfo = deviceInfo,
        userData = userData
    )
}

/**
 * Null input gives null without logging; a JweException or malformed payload is logged and also gives null.
 */
internal fun decodeJWT(jweValue: String?, gson: Gson): UserIdentity? {
    return try {
        jweValue?.let {
            // A token with fewer than two parts makes parts[1] throw, and that exception falls
            // into the catch below along with Base64 and Gson parse errors.
            val jwe = JwtParts(it)
            // The second part holds the base64url-encoded payload.
            val payload = Base64.decode(jwe.parts[1], Base64.URL_SAFE)
                .toString(charset = Charsets.UTF_8)
            // Gson maps the decoded JSON payload onto UserIdentity.
            gson.fromJson(payload, UserIdentity::class.java)
        }
    } catch (e: RuntimeException) {
        // Logs under a fixed tag rather than the middleware's tag field, then returns null.
        DkLog.e(
            tag = "LoginFlowMiddleware",
            throwable = e,
            message = "Failed to decode JWT"
        )
        null
    }
}
