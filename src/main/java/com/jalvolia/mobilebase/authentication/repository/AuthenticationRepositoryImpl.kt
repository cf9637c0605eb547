package com.jalvolia.mobilebase.authentication.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalvolia.accountplatform.APWebViewActivity
import com.jalvolia.accountplatform.AccountPlatformEntry
import com.jalvolia.accountplatform.AccountPlatformSession
import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.authentication.domain.model.LoginResult
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

/***
 * This class delegates authentication tasks to the modularized accountPlatform library
 */
class AuthenticationRepositoryImpl(
    private val context: Context,
    private val accountPlatformSession: Provider<AccountPlatformSession>,
    private val authenticationUtils: AuthenticationUtils,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator
) : AuthenticationRepository {

    companion object {
        private const val SPAM_LOGIN_FIX_FEATURE_NAME = "PAM_Android_SpamLoginFix_Enabled"
    }

    private var activityContext: Context? = null

    /**
     * Gets a custom intent for authentication, applying fields to match modal or full screen display
     *
     * @param appHost an identifier for the host application
     * @return the intent to be used to launch authentication
     */
    private fun getAuthBaseIntent(appHost: DKMobileBaseAppHost): Intent {
        return Intent(context, APWebViewActivity::class.java)
            .putExtra("appHost", appHost)
    }

    /**
     * Logs a user in using the supplied appHost and operationId
     *
     * @param appHost the host environment from which the login is called
     * @param operator the operationId to use for logging in
     * @return a Flow of login responses as sealed LoginResult, these responses will be of type
     * InitiateLogin or Complete as login progresses through various stages.
     */
    override fun apSDKLogin(
        appHost: DKMobileBaseAppHost,
        operator: DKOperator
    ): Flow<LoginResult> {

        // Biometric login is inferred only from setActivity having been called; no other biometric
        // check feeds this flag.
        val usingBiometrics = activityContext != null
        val loginIntent = getAuthBaseIntent(appHost)
            .putExtra("ApEntry", AccountPlatformEntry.LOGIN)
            .putExtra("hideDismissalButton", false)
            .putExtra("operatorId", operator)
            .putExtra("UsingBiometrics", usingBiometrics)

        // Biometric login runs on the main scope, everything else on IO
        var launchScope = CoroutineScope(Dispatchers.IO)
        // Any enablement state other than DISABLED, including one not yet chosen, moves the login
        // onto the main scope.
        if (usingBiometrics && authenticationUtils.getBioMetricsUserEnablement() != BiometricsEnablementState.DISABLED) {
            launchScope = MainScope()
        }

        // The login starts again on every collection, since the launch sits inside the
        // callbackFlow block.
        return callbackFlow {
            val loginJob = launchScope.launch {
                // The flag is read at collection time, so a value that changes between building
                // the flow and collecting it takes effect.
                if (isSpamLoginFixEnabled()) {
                    // The stored activity is preferred; without one the login falls back to the
                    // constructor context.
                    accountPlatformSession.get().authenticate(
                        activityContext ?: context,
                        loginIntent,
                        { loginInitiationReason ->
                            trySend(LoginResult.InitiateLogin(loginInitiationReason))
                        },
                        { operatorIdentity ->
                            trySend(LoginResult.LoginCompleted(operatorIdentity))
                        }
                    )
                } else {
                    accountPlatformSession.get().loginComposable(
                        activityContext ?: context,
                        loginIntent,
                        { loginInitiationReason ->
                            trySend(LoginResult.InitiateLogin(loginInitiationReason))
                        },
                        { operatorIdentity ->
                            trySend(LoginResult.LoginCompleted(operatorIdentity))
                        }
                    )
                }
            }
            // awaitClose keeps the flow open for later callbacks; without it callbackFlow fails
            // when the block returns. The launched job runs in launchScope, so it is cancelled
            // here when the collector cancels or the flow closes.
            awaitClose {
                loginJob.cancel()
                channel.close()
            }
        }
    }

    internal fun isSpamLoginFixEnabled(): Boolean {
        val featureFlag = featureConfigurationCoordinator.getFeatureFlagValue(SPAM_LOGIN_FIX_FEATURE_NAME)

        // A flag that is missing or has no value counts as disabled, so the loginComposable path
        // is used.
        return featureFlag?.isEnabled() ?: false
    }

    /**
     * Creates and returns an intent that an app can use to launch the signup page with the
     * optionally supplied parameters is it's options.
     *
     * @param appHost the host environment
     * @param operator the operator identifier
     * @param authExtras holds any preset signup parameters for the auth flow
     */
    override fun getSignupIntent(
        appHost: DKMobileBaseAppHost,
        operator: DKOperator,
        authExtras: AuthExtras
    ): Intent {
        return getAuthBaseIntent(appHost)
            .apply {
                authenticationUtils.shouldPresentModalWithDismissalButton(this, present = true)
                putExtra("queryParamString", authExtras.signupQueryParams)
                putExtra("ApEntry", AccountPlatformEntry.REGISTRATION)
                putExtra("operatorId", operator)
            }
    }

    /**
     * Sets the current activity
     *
     * @param activity the current activity
     */
    override fun setActivity(activity: Activity) {
        // Once set, this activity stays in use for every later login until another one replaces
        // it.
        activityContext = activity
    }
}
