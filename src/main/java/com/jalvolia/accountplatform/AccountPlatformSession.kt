/*
 * Launches account-platform authentication while stopping overlapping flows. The constructor asks
 * InjectorProvider to fill the two use cases. authenticate checks the session-launch use case's
 * running flag and marks it running. It then starts the authentication use case and marks the
 * session idle when the result callback fires or the launch throws. loginComposable starts the
 * same use case without touching that flag.
 */
package com.jalvolia.accountplatform

import android.content.Context
import android.content.Intent
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase
import com.jalvolia.accountplatform.authentication.domain.usecase.AuthenticationUseCase
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.libraries.logging.DkLog

class AccountPlatformSession {

    internal lateinit var authenticationUseCase: AuthenticationUseCase
    internal lateinit var apSessionLaunchUseCase: APSessionLaunchUseCase


    /**
     * If injection throws IllegalStateException, it is logged and not rethrown. The lateinit
     * fields may then stay unset, and the isInitialized checks below turn both methods into silent
     * no-ops.
     */
    init {
        try {
            InjectorProvider.getInstance().inject(this)
            DkLog.i("APViewModel", "InjectorProvider initialized successfully")
        } catch (e: IllegalStateException) {
            DkLog.e("APViewModel", "InjectorProvider not initialized")
        }
    }

    fun authenticate(
        context: Context,
        intent: Intent,
        startActivity: (Intent) -> Unit,
        onBiometricResult: (APResult) -> Unit
    ) {
        if (!::apSessionLaunchUseCase.isInitialized) {
            return
        }

        // The as? cast gives null when the extra is missing or is not an AccountPlatformEntry.
        // Tracking then gets a null entry.
        val apEntry = intent.getSerializableExtra("ApEntry") as? AccountPlatformEntry

        if (apSessionLaunchUseCase.isSessionRunning()) {
            AccountPlatformTracker.trackEvent(
                mapOf(TrackingParam.MESSAGE.title to "Flow already running"),
                apEntry
            )
            return
        }

        // The flag is marked running before the launch, so a second call made before the result
        // arrives hits the early return above.
        apSessionLaunchUseCase.markSessionAsRunning()

        try {
            authenticationUseCase.invoke(
                context = context,
                intent = intent,
                startActivity = startActivity
            ) { result ->
                onBiometricResult(result)
                // The flag is cleared only after the caller's callback has run.
                apSessionLaunchUseCase.markSessionAsIdle()
            }
        }catch (exception: Exception) {
            // This resets the flag when the launch throws. Without it, every later authenticate
            // call would stop at the already-running check. A null exception message is tracked as
            // the text "null".
            apSessionLaunchUseCase.markSessionAsIdle()
            AccountPlatformTracker.trackEvent(
                mapOf(
                    Pair(TrackingParam.MESSAGE.title, exception.message.toString()),
                    Pair(TrackingParam.STACK_TRACE.title, exception.stackTraceToString())
                ),
                apEntry
            )
        }
    }

    fun loginComposable(
        context: Context,
        intent: Intent,
        startActivity: (Intent) -> Unit,
        onResult: (APResult) -> Unit
    ) {
        if (!::apSessionLaunchUseCase.isInitialized) {
            return
        }

        // Unlike authenticate, this neither reads nor sets the running flag and catches no
        // exceptions.
        authenticationUseCase.invoke(context, intent, startActivity, onResult)
    }

}
