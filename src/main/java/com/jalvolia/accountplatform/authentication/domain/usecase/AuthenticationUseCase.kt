/*
 * Decides how an account-platform launch proceeds by reading the host, operator and biometrics
 * flag from the launching Intent, starting a connectivity watcher, and then either attempting a
 * biometric login or recording why biometrics were skipped. Outcomes that need another screen go
 * through a compliance check that edits the same Intent's extras and hands it to the caller's
 * startActivity. Other results, including network failures, go back through onBiometricResult. The
 * authenticator's previousBiometricAttempt is shared state that successive steps overwrite before
 * it is copied into the Intent. Closing the use case cancels the connectivity watcher.
 */
package com.jalvolia.accountplatform.authentication.domain.usecase

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.R
import com.jalvolia.accountplatform.analytics.APTrackingActions
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.biometrics.Allowed
import com.jalvolia.accountplatform.biometrics.BiometricAuthenticator
import com.jalvolia.accountplatform.biometrics.BiometricComplianceDisabledState
import com.jalvolia.accountplatform.biometrics.CredentialsNotPresent
import com.jalvolia.accountplatform.biometrics.DeveloperDisabled
import com.jalvolia.accountplatform.biometrics.Disallowed
import com.jalvolia.accountplatform.biometrics.StrongAuth
import com.jalvolia.accountplatform.biometrics.UserDisabledBiometrics
import com.jalvolia.accountplatform.biometrics.UserFirstBiometricUse
import com.jalvolia.accountplatform.botman.BotManagerCoordinator
import com.jalvolia.accountplatform.contracts.ConnectivityState
import com.jalvolia.accountplatform.contracts.StrongAuthRequiredLoginStatus
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.util.NetworkConnectivityManager
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected preferences helper supplies the biometrics enablement state and whether stored user
 * credentials exist, and both decide which branch invoke takes.
 */
class AuthenticationUseCase(private val sharedPreferences: SharedPreferencesUtils) : AutoCloseable {
    /**
     * Only one connectivity collector is kept. A later invoke cancels the previous job before
     * starting a new one, and close cancels the current one.
     */
    private var networkJob: Job? = null

    operator fun invoke(
        context: Context,
        intent: Intent,
        startActivity: (Intent) -> Unit,
        onBiometricResult: (APResult) -> Unit
    ) {
        // The Intent must carry "appHost" and "operatorId" extras of these types. A missing or
        // mistyped extra makes the cast throw before any other work starts.
        val appHost = intent.getSerializableExtra("appHost") as DKMobileBaseAppHost
        val operatorId = intent.getSerializableExtra("operatorId") as DKOperator
        // The operator is stored globally before the authenticator and compliance check run, so
        // that later calls can read it.
        APEnvironmentConfiguration.operatorId = operatorId
        // A missing flag counts as false. That sends control to the else branch, where
        // DeveloperDisabled is always recorded last.
        val usingBiometrics = intent.getBooleanExtra("UsingBiometrics", false)

        // Handle network connectivity changes
        setupNetworkListener(
            context,
            onResult = onBiometricResult
        )
        val biometricsManager = BiometricAuthenticator(context, appHost)

        // Initiate biometric authentication if credentials exist and biometrics are enabled
        if (
            usingBiometrics &&
            sharedPreferences.readEnableBiometricsFromSharedPreferences(context) == BiometricsEnablementState.ENABLED &&
            sharedPreferences.checkForUserCredentials(context)
        ) {
            // If the injector throws IllegalStateException, the key is null and the login attempt
            // still proceeds, just without a bot detection key.
            val botDetectionKey = getBotManagerCoordinator()?.getKey()
            biometricsManager.attemptBiometricLogin(
                botDetectionKey,
                onSuccessfulLogin = { status ->
                    // Additional auth required
                    if (status is StrongAuthRequiredLoginStatus) {
                        // The launch Intent is reused and relaunched with the strong-auth key, a
                        // StrongAuth marker and the returned credentials, so the next screen can
                        // finish the login.
                        intent.apply {
                            putExtra("strongAuthKey", status.strongAuthKey)
                            putExtra(
                                "previousBiometricAttempt",
                                StrongAuth()
                            )
                            putExtra("userCreds", status.userCredentials)
                        }
                        startActivity(intent)
                    } else if (status is BiometricLoginAuthenticated) {
                        onBiometricResult(status)
                    }
                    if (status is APFailure) {
                        showErrorMessage(context)
                    }
                },
                onFailedLogin = { status ->
                    status?.let {
                        // A non-null failure status replaces the recorded attempt and is tracked.
                        // When the status is null, the earlier recorded value is what goes into
                        // the Intent.
                        biometricsManager.previousBiometricAttempt = it
                        AccountPlatformTracker.trackEvent(
                            APTrackingActions.ATTEMPT_BIOMETRIC_LOGIN,
                            it.toProps()
                        )
                    }
                    intent.putExtra(
                        "previousBiometricAttempt",
                        biometricsManager.previousBiometricAttempt
                    )
                    executeComplianceCheck(
                        biometricsManager,
                        intent,
                        onError = {
                            showErrorMessage(context)
                            onBiometricResult(APFailure("NetworkError"))
                        },
                        onResult = { startActivity(it) }
                    )
                }
            )

        } else {
            // Run compliance check even when conditions to utilize biometrics are not fully met
            if (!sharedPreferences.checkForUserCredentials(context)) {
                // The order of these assignments matters, because each later one overrides the
                // earlier ones. For example, with no credentials and a DISABLED state, the value
                // becomes UserDisabledBiometrics. A bio-auth error then replaces that, and a false
                // usingBiometrics flag overrides everything with DeveloperDisabled.
                biometricsManager.previousBiometricAttempt = CredentialsNotPresent()
            }
            if (sharedPreferences.readEnableBiometricsFromSharedPreferences(context) == BiometricsEnablementState.INITIALUSE) {
                biometricsManager.previousBiometricAttempt = UserFirstBiometricUse()
            } else if (sharedPreferences.readEnableBiometricsFromSharedPreferences(context) == BiometricsEnablementState.DISABLED) {
                biometricsManager.previousBiometricAttempt = UserDisabledBiometrics()
            }
            val bioAuthError = biometricsManager.checkForBioAuthErrors()
            if (bioAuthError != null) {
                biometricsManager.previousBiometricAttempt = bioAuthError
            }
            if (!usingBiometrics) {
                biometricsManager.previousBiometricAttempt = DeveloperDisabled()
            }
            executeComplianceCheck(
                biometricsManager,
                intent,
                onError = {
                    showErrorMessage(context)
                    onBiometricResult(APFailure("NetworkError"))
                },
                onResult = { startActivity(it) }
            )
        }
    }

    private fun getBotManagerCoordinator(): BotManagerCoordinator? {
        return try {
            // IllegalStateException from the injector is tracked and turned into null, so that a
            // missing coordinator does not stop authentication.
            InjectorProvider.getInstance().botManagerCoordinator()
        } catch (e: IllegalStateException) {
            AccountPlatformTracker.trackError(APTrackingActions.GET_BOT_MANAGER, e)
            null
        }
    }

    private fun setupNetworkListener(context: Context, onResult: (APResult) -> Unit) {
        // This cancels the collector from any earlier invoke, so repeated launches do not stack
        // duplicate disconnect toasts and callbacks.
        networkJob?.cancel()
        // The collector runs on the IO dispatcher, and the Job is kept so that close can stop it.
        networkJob = CoroutineScope(Dispatchers.IO).launch {
            // The use block closes the connectivity manager when collection ends, including when
            // the job is cancelled.
            NetworkConnectivityManager(context.applicationContext).use { networkConnectivityManager ->
                networkConnectivityManager.state.collectLatest { state ->
                    withContext(Dispatchers.Main) {
                        // Only Disconnected reacts, and it does so on the main thread. Each
                        // disconnected emission shows a toast and reports
                        // APFailure("NetworkError"), while other states are ignored.
                        if (state == ConnectivityState.Disconnected) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.network_disconnect_message),
                                Toast.LENGTH_SHORT
                            ).show()
                            onResult(APFailure("NetworkError"))
                        }
                    }
                }
            }
        }
    }

    private fun showErrorMessage(context: Context) {
        // The toast is posted on the main dispatcher because this method is also called from
        // authenticator callbacks.
        MainScope().launch {
            Toast.makeText(context, R.string.network_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun executeComplianceCheck(
        biometricsManager: BiometricAuthenticator,
        intent: Intent,
        onError: (Throwable) -> Unit,
        onResult: (Intent) -> Unit
    ) {
        // onError is passed straight to the authenticator, so a failed check shows the toast and
        // reports a network failure instead of launching anything.
        biometricsManager.complianceCheck(onError = onError) { complianceState ->
            when (complianceState) {
                is Allowed -> {
                    // On Allowed, the latest recorded attempt overwrites any value put into the
                    // Intent earlier, such as the one written in onFailedLogin.
                    intent.putExtra(
                        "previousBiometricAttempt",
                        biometricsManager.previousBiometricAttempt
                    )
                }

                is Disallowed -> {
                    // Only EASY_LOGIN_DISABLED adds the "nativeBiometricUI" flag, and other
                    // disallowed states add nothing.
                    when (complianceState.complianceState) {
                        BiometricComplianceDisabledState.EASY_LOGIN_DISABLED -> {
                            intent.putExtra("nativeBiometricUI", "disabled")
                        }

                        else -> {
                        }
                    }
                    // When compliance disallows biometrics, the attempt extra is dropped so that
                    // the next screen receives no biometric history.
                    intent.removeExtra("previousBiometricAttempt")
                }
            }
            // The edited Intent is handed on for both Allowed and Disallowed.
            onResult(intent)
        }
    }

    override fun close() {
        // Cancelling the job stops the disconnect callbacks, and through use it also closes the
        // connectivity manager.
        networkJob?.cancel()
    }
}
