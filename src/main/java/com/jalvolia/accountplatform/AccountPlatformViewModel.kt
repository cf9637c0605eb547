package com.jalvolia.accountplatform

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import com.jalvolia.accountplatform.analytics.APTrackingActions
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.biometrics.Allowed
import com.jalvolia.accountplatform.biometrics.BiometricAuthenticator
import com.jalvolia.accountplatform.biometrics.BiometricComplianceManager
import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.accountplatform.contracts.AttestationResult
import com.jalvolia.accountplatform.contracts.AuthenticationResult
import com.jalvolia.accountplatform.contracts.CredentialResult
import com.jalvolia.accountplatform.contracts.LoginResult
import com.jalvolia.accountplatform.contracts.NewAccount
import com.jalvolia.accountplatform.contracts.PasswordReset
import com.jalvolia.accountplatform.contracts.RegistrationResult
import com.jalvolia.accountplatform.contracts.StrongAuthResult
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.results.LoginFailure
import com.jalvolia.accountplatform.results.LoginRequested
import com.jalvolia.accountplatform.results.RegistrationAuthenticated
import com.jalvolia.accountplatform.results.RegistrationRequested
import com.jalvolia.accountplatform.results.Restricted
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.accountplatform.util.APLoginType
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import com.jalvolia.mobilebase.utils.parseCookies
import com.jalvolia.redux.Store
import java.net.HttpCookie
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Constructor dependencies come from the caller, while the three lateinit fields below come from
 * the injector. A null biometricAuthenticator turns off strong-auth handling and makes
 * wasBiometricsPossible return false.
 */
class AccountPlatformViewModel(
    private val dkStandardWebViewViewModel: DKStandardWebViewViewModel,
    private val messageDispatcher: WebMessageDispatcher,
    private val biometricAuthenticator: BiometricAuthenticator?,
    private var apWebViewSharedPreferences: APWebViewSharedPreferences,
    private val legacyWebViewContract: LegacyWebViewContract,
    private val application: Application
) : AndroidViewModel(application) {

    companion object {
        const val TAG = "APViewModel"
    }

    /**
     * Every handler that reads store.state or dispatches depends on this being injected. Reading
     * it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var store: Store<AccountPlatformState>

    /**
     * Read only through getCachedConfig in wasBiometricsPossible, so a missing cached config
     * counts as biometrics not possible.
     */
    @Inject
    internal lateinit var configRepository: ProductConfigRepository

    @Inject
    internal lateinit var biometricComplianceManager: BiometricComplianceManager

    /**
     * Injection runs during construction so the lateinit fields are set before any handler is
     * registered. If the injector is not set up, the IllegalStateException is only logged and the
     * fields stay unset, so later calls that touch them fail.
     */
    init {
        // Try to inject from the global AP InjectorProvider
        try {
            InjectorProvider.getInstance().inject(this)
            DkLog.i(TAG, "InjectorProvider initialized successfully")
        } catch (e: IllegalStateException) {
            DkLog.e(TAG, "InjectorProvider not initialized")
        }
    }

    /**
     * Reports cancellation as RESULT_OK with a UserCancelled extra, so callers read the outcome
     * from "AP_RESULT", not from the result code. It is shared by the attestation CLOSE message
     * and a declined attestation dialog.
     */
    private fun closeAttestationResult() {
        val i = Intent()
        val result = UserCancelled()
        i.putExtra("AP_RESULT", result)
        store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, i))
    }

    /**
     * Decides whether the web session authenticated by looking for a parsed cookie named jwe with
     * a non-empty value. If one is present, REGISTRATION yields RegistrationAuthenticated. Every
     * other entry, ATTESTATION included, yields LoginAuthenticated and also dispatches RecordLogin
     * as a side effect. Without such a cookie the result is UserCancelled; for example, a jwe
     * cookie with an empty value counts as absent.
     */
    private fun createIntentForDialogHandler(apEntry: AccountPlatformEntry): Intent {
        // Parse the web cookies manually to see if the user successfully authed.
        val parsedCookies = fetchCookies().parseCookies()
        val jwe = parsedCookies.any { it.name == "jwe" && it.value.isNotEmpty() }

        return if (jwe) {
            // fetchCookies is called again for each result, so the cookie string is read and
            // flushed afresh rather than reusing parsedCookies.
            Intent().apply {
                val result = when (apEntry) {
                    AccountPlatformEntry.LOGIN -> {
                        dispatchRecordLogin()
                        LoginAuthenticated(
                            url = dkStandardWebViewViewModel.url,
                            cookies = fetchCookies(),
                            wasBiometricsPossible = wasBiometricsPossible()
                        )
                    }

                    AccountPlatformEntry.REGISTRATION -> RegistrationAuthenticated(
                        url = dkStandardWebViewViewModel.url,
                        cookies = fetchCookies()
                    )

                    else -> {
                        dispatchRecordLogin()
                        LoginAuthenticated(
                            url = dkStandardWebViewViewModel.url,
                            cookies = fetchCookies(),
                            wasBiometricsPossible = wasBiometricsPossible()
                        )
                    }
                }
                putExtra("AP_RESULT", result)
            }
        } else {
            Intent().apply {
                putExtra("AP_RESULT", UserCancelled())
            }
        }
    }

    private fun dispatchRecordLogin() {
        store.dispatch(AccountPlatformAction.RecordLogin(APLoginType.FULL, fetchHttpCookies()))
    }

    private fun fetchCookies(): String {
        val currentUrl = dkStandardWebViewViewModel.url
        val secureCookies: String? =
            dkStandardWebViewViewModel.cookieManager.getCookie("https://$currentUrl")
        val cookies: String? = dkStandardWebViewViewModel.cookieManager.getCookie(currentUrl)
        dkStandardWebViewViewModel.cookieManager.flush()
        DkLog.d(TAG, "SECURE COOKIES: ${if (secureCookies.isNullOrEmpty()) "none" else "present"}")
        DkLog.d(TAG, "COOKIES: ${if (cookies.isNullOrEmpty()) "none" else "present"}")
        return if (secureCookies != null && cookies != null) "$secureCookies; $cookies" else (secureCookies
            ?: "") + (cookies ?: "")
    }

    /**
     * Uses the same lookup and joining as fetchCookies, then parses the result into HttpCookie
     * objects for the RecordLogin action. An empty combined string is passed to parseCookies as
     * is.
     */
    private fun fetchHttpCookies(): List<HttpCookie> {
        val currentUrl = dkStandardWebViewViewModel.url
        val secureCookies: String? =
            dkStandardWebViewViewModel.cookieManager.getCookie("https://$currentUrl")
        val cookies: String? = dkStandardWebViewViewModel.cookieManager.getCookie(currentUrl)
        dkStandardWebViewViewModel.cookieManager.flush()
        DkLog.d(TAG, "SECURE COOKIES: ${if (secureCookies.isNullOrEmpty()) "none" else "present"}")
        DkLog.d(TAG, "COOKIES: ${if (cookies.isNullOrEmpty()) "none" else "present"}")
        val allCookies = if (secureCookies != null && cookies != null) {
            "$secureCookies; $cookies"
        } else {
            "${secureCookies.orEmpty()}${cookies.orEmpty()}"
        }
        return allCookies.parseCookies()
    }

    /**
     * Returns true only when all three checks pass. First, an authenticator exists and
     * checkForBioAuthErrors returns null. Second, a cached config exists with
     * nativeEasyLoginDisabled equal to false. Third, the compliance manager returns Allowed for
     * the config's nativeEasyLogin value. With no cached config the second check is false, because
     * null == false evaluates to false.
     */
    private fun wasBiometricsPossible(): Boolean {
        val hasBiometrics =
            biometricAuthenticator != null && biometricAuthenticator.checkForBioAuthErrors() == null
        val pcuNativeEasyLoginDisabled = configRepository.getCachedConfig()?.nativeEasyLoginDisabled == false
        val easyLoginEnablementMetaFlag =
            biometricComplianceManager.isBiometricsAllowed(configRepository.getCachedConfig()?.nativeEasyLogin) is Allowed

        return hasBiometrics && pcuNativeEasyLoginDisabled && easyLoginEnablementMetaFlag
    }

    /**
     * Handles ATTESTATION_RESULT. OPEN asks the store to open attestation unless the activity has
     * finished, CLOSE reports cancellation, and other statuses are ignored.
     */
    fun addAttestationMessageHandler() {
        messageDispatcher.addHandler(
            "ATTESTATION_RESULT",
            AttestationResult::class.java
        ) { m ->
            when (m.status) {
                AttestationResult.Status.OPEN -> {
                    if (!store.state.activityFinished) {
                        // The dispatch is launched on the main dispatcher, so it runs on the main
                        // thread whatever thread delivers the message. The activityFinished check
                        // happens before the launch, not inside it.
                        CoroutineScope(Dispatchers.Main).launch {
                            store.dispatch(AccountPlatformAction.OpenAttestation)
                        }
                    }
                }

                AttestationResult.Status.CLOSE -> {
                    closeAttestationResult()
                }

                else -> Unit
            }
        }
    }

    /**
     * Only AUTHENTICATION_SUCCESS produces a result: a Restricted value built from the current
     * combined cookie string, sent as RESULT_OK. Other statuses leave the flow open.
     */
    fun addAuthenticationResultHandler() {
        messageDispatcher.addHandler(
            "AUTHENTICATION_RESULT",
            AuthenticationResult::class.java
        ) { m ->
            when (m.status) {
                // The block is wrapped in a lambda and invoked at once, so the branch behaves the
                // same as the bare block.
                AuthenticationResult.Status.AUTHENTICATION_SUCCESS -> ({
                    Intent().apply {
                        putExtra("AP_RESULT", Restricted(fetchCookies()))
                    }.also{store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                })()
                else -> Unit
            }
        }
    }

    /**
     * Uses the same CREDENTIALS_MESSAGE name as the registration variant. While the activity is
     * live, receiving credentials switches biometric enablement to ENABLED. The credentials are
     * saved in every case, even after the activity has finished.
     */
    fun addCredentialMessageHandlerForLogin() {
        messageDispatcher.addHandler(
            "CREDENTIALS_MESSAGE",
            CredentialResult::class.java,
        ) { m ->
            DkLog.d(TAG, "Credential Message Handler Activity: $apWebViewSharedPreferences")
            if (!store.state.activityFinished) {
                apWebViewSharedPreferences.writeEnableBiometricsFromSharedPreferences(
                    BiometricsEnablementState.ENABLED
                )
                DkLog.d(TAG, "biometricAuthenticator.context added = activity.basecontext")
            }
            DkLog.d(TAG, "biometricAuthenticator.context not initialized")

            apWebViewSharedPreferences.saveUserCredsToSharedPreferences(m.credentials)
        }
    }

    /**
     * Listens on CREDENTIALS_MESSAGE like the login variant but does not touch shared preferences.
     * Only the NewAccount and PasswordReset statuses are matched.
     */
    fun addCredentialMessageHandlerForRegistration() {
        messageDispatcher.addHandler(
            "CREDENTIALS_MESSAGE",
            CredentialResult::class.java,
        ) { m ->
            when (m.status) {
                is NewAccount, is PasswordReset -> {
                }
            }
        }
    }

    /**
     * Maps each LOGIN_RESULT status to a native result. Every handled branch dispatches SetResult
     * with RESULT_OK, so the extras carry the actual outcome.
     */
    fun addLoginResultHandler() {
        messageDispatcher.addHandler("LOGIN_RESULT", LoginResult::class.java) { m ->
            when (m.status) {
                LoginResult.Status.LOGIN_SUCCESS -> {
                    // Recording the login and updating biometric enablement happen only while the
                    // activity is live. The LoginAuthenticated result below is dispatched
                    // regardless.
                    if (!store.state.activityFinished) {
                        DkLog.d(TAG, "Recording login for LOGIN_SUCCESS")
                        store.dispatch(
                            AccountPlatformAction.RecordLogin(
                                APLoginType.FULL,
                                fetchHttpCookies()
                            )
                        )
                        // A first successful web login moves INITIALUSE to DISABLED, while a user
                        // who already has ENABLED or DISABLED keeps that state. The when is
                        // exhaustive over the three states.
                        when(apWebViewSharedPreferences.readEnableBiometricsFromSharedPreferences()) {
                            BiometricsEnablementState.INITIALUSE ->
                                apWebViewSharedPreferences.writeEnableBiometricsFromSharedPreferences(
                                    BiometricsEnablementState.DISABLED)
                            BiometricsEnablementState.DISABLED -> Unit // no change;
                            BiometricsEnablementState.ENABLED -> Unit // no change;
                        }
                    }

                    Intent().apply {
                        putExtra(
                            "AP_RESULT", LoginAuthenticated(
                                url = dkStandardWebViewViewModel.url,
                                cookies = fetchCookies(),
                                wasBiometricsPossible = wasBiometricsPossible()
                            )
                        )
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                }

                LoginResult.Status.LOGIN_SIGNUP_REQUESTED -> {
                    Intent().apply {
                        putExtra("AP_RESULT", RegistrationRequested())
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                }

                // Unlike the other branches, this one puts RegistrationRequested under the
                // "Geolocation" key rather than "AP_RESULT". SetResult also receives two extra
                // flags, false and true.
                LoginResult.Status.LOGIN_NEW_ACCOUNT -> {
                    Intent().apply {
                        putExtra("Geolocation", RegistrationRequested())
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it, false, true))}
                }

                // A failure carries two extras: an UnknownError under "Failure" and LoginFailure
                // under "AP_RESULT". This is the only branch here that also sends a tracking
                // event, with the status's string form as RESULT.
                LoginResult.Status.LOGIN_FAILURE -> {
                    Intent().apply {
                        putExtra("Failure", UnknownError())
                        putExtra("AP_RESULT", LoginFailure())
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                    AccountPlatformTracker.trackEvent(APTrackingActions.LOGIN_RESULT_HANDLER,  mapOf(TrackingParam.RESULT to LoginResult.Status.LOGIN_FAILURE.toString()))
                }

                else -> Unit
            }
        }
    }

    /**
     * When registration asks for sign-up, geoHandler is called with the status's string form
     * instead of a result being dispatched, and the caller decides what happens next.
     */
    fun addRegistrationResultHandler(geoHandler: (String) -> Unit) {
        messageDispatcher.addHandler(
            "REGISTRATION_RESULT",
            RegistrationResult::class.java
        ) { m ->
            when (m.status) {
                RegistrationResult.Status.REG_SUCCESS -> {
                    // As with login, the registration is recorded only while the activity is live,
                    // and the RegistrationAuthenticated result is sent either way.
                    if (!store.state.activityFinished) {
                        store.dispatch(AccountPlatformAction.RecordRegistration)
                    }
                    Intent().apply {
                        putExtra(
                            "AP_RESULT", RegistrationAuthenticated(
                                url = dkStandardWebViewViewModel.url,
                                cookies = fetchCookies()
                            )
                        )
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                }

                RegistrationResult.Status.REG_LOGIN_REQUESTED -> {
                    Intent().apply {
                        putExtra("AP_RESULT", LoginRequested())
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                }
                RegistrationResult.Status.LOGIN_SIGNUP_REQUESTED -> {
                    geoHandler(RegistrationResult.Status.LOGIN_SIGNUP_REQUESTED.toString())
                }
                else -> Unit
            }
        }
    }

    /**
     * Needs the user and init key from the caller, plus a non-null biometricAuthenticator; without
     * one, token messages arrive but nothing is dispatched. Each STRONGAUTH_TOKEN_MESSAGE feeds
     * its token into the V4 strong-auth request. The callback's result is dispatched as the
     * AP_RESULT extra in both branches.
     */
    fun addStrongAuthMessageHandlerForLogin(user: UserCredentials, strongAuthInitKey: String) {
        messageDispatcher.addHandler(
            "STRONGAUTH_TOKEN_MESSAGE",
            StrongAuthResult::class.java
        ) { m ->
            biometricAuthenticator?.executeStrongAuthLoginV4Request(
                user,
                m.strongAuthToken,
                strongAuthInitKey
            ) { result ->
                if (result is BiometricLoginAuthenticated) {
                    // Only a BiometricLoginAuthenticated outcome records a login, using the
                    // cookies the web view holds at that moment.
                    dispatchRecordLogin()
                    Intent().apply {
                        putExtra("AP_RESULT", result)
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                } else {
                    // Biometric failure - don't record login, just dispatch result
                    Intent().apply {
                        putExtra("AP_RESULT", result)
                    }.also{it: Intent -> store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, it))}
                    // After a non-authenticated outcome, cookies are read only for the debug log,
                    // which records their presence but not their content.
                    val cookies = fetchCookies()
                    DkLog.d(
                        TAG,
                        "result: $result" +
                                " - cookies: ${if (cookies.isEmpty()) "none" else "present"}"
                    )
                }
            }
        }
    }

    /**
     * Reports a web view failure as RESULT_OK with a WebLoadFailure extra rather than AP_RESULT.
     * The tracking fields depend on the subtype: for a WebviewHttpError with status 404, RESULT is
     * "404" and TYPE is "WebviewHttpError". If an HTTP error has a null inner error, RESULT and
     * REASON become the string "null". Unknown subtypes send only TYPE.
     */
    fun handleHTTPError(error: WebviewError ) {
        val intent = Intent().apply {
            putExtra("WebLoadFailure", APFailure(error.toString()))
        }

        val trackingData = when (error) {
            is WebviewLoadError -> mapOf(
                TrackingParam.URL to error.url.toString(),
                TrackingParam.ERROR_CODE to error.error.errorCode.toString(),
                TrackingParam.DESCRIPTION to error.error.description.toString()
            )

            is WebviewHttpError -> mapOf(
                TrackingParam.URL to error.url.toString(),
                TrackingParam.RESULT to error.error?.statusCode.toString(),
                TrackingParam.REASON to error.error?.reasonPhrase.toString()
            )

            else -> emptyMap()
        }
        val errorLabel = error.javaClass.simpleName

        AccountPlatformTracker.trackEvent(
            APTrackingActions.HANDLE_HTTP_ERROR,
            trackingData + (TrackingParam.TYPE to errorLabel)
        )
        store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, intent))
    }

    /**
     * The intent is built first for every entry, so a detected jwe cookie records a login even for
     * ATTESTATION or unlisted entries. LOGIN sends the intent at once, and REGISTRATION passes it
     * to the registration dialog unless the activity has finished. ATTESTATION discards the intent
     * and reports cancellation only when accept was not clicked; acceptClicked defaults to true.
     */
    fun handleMessageDialog(apEntry: AccountPlatformEntry, acceptClicked: Boolean = true) {
        val intent = createIntentForDialogHandler(apEntry)

        when (apEntry) {
            AccountPlatformEntry.LOGIN -> {
                store.dispatch(AccountPlatformAction.SetResult(Activity.RESULT_OK, intent))
            }

            AccountPlatformEntry.REGISTRATION -> {
                val activity = store.state
                if (!activity.activityFinished) {
                    store.dispatch(
                        AccountPlatformAction.ShowRegistrationDialog(
                            isPostAccountCreation = store.state.isPostAccountCreation,
                            resultIntent = intent
                        )
                    )
                }
            }

            AccountPlatformEntry.ATTESTATION -> {
                if (acceptClicked) return
                else closeAttestationResult()
            }

            else -> Unit
        }
    }

    /**
     * Attaches the legacy web view contract's callbacks to the shared web view view model,
     * separately from the message handlers registered above.
     */
    fun registerNativeWebViewCallbacks() {
        dkStandardWebViewViewModel.addLegacyCallbacks(legacyWebViewContract)
    }
}
