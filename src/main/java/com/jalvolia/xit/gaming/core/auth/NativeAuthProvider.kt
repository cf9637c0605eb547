/*
 * Bridges an AuthenticationManager to the AuthProvider contract. A coroutine started at
 * construction mirrors whether the manager's state holds a user identity into a StateFlow. Login
 * needs initialize to have been called with an activity first, so the registered launcher can
 * start the intent the manager supplies and pass the result back to it. After dispose, those
 * intents are no longer launched.
 */
package com.jalvolia.xit.gaming.core.auth

import android.app.PendingIntent
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NativeAuthProvider(
    private val appAuthenticationManager: AuthenticationManager,
    private val trackingCoordinator: TrackingCoordinator,
    coroutineScope: CoroutineScope,
) : AuthProvider {
    /**
     * Set by initialize and cleared by dispose; while it is null, launchIntent drops the intent
     * without error.
     */
    private var activity: ComponentActivity? = null
    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    private val _isLoggedIn = MutableStateFlow(false)
    override fun isLoggedIn(): StateFlow<Boolean> = _isLoggedIn

    init {
        coroutineScope.launch {
            appAuthenticationManager.stateFlow.collect {
                // Reads the manager's current state value rather than the collected item; both
                // come from the same flow.
                val isLoggedIn = isUserLoggedIn()
                _isLoggedIn.value = isLoggedIn
            }
        }
    }

    /* Actions */
    internal fun isUserLoggedIn(): Boolean {
        return appAuthenticationManager.stateFlow.value.userIdentity != null
    }

    private fun launchIntent(intent: Intent) {
        activity?.let { activity ->
            val pendingIntent = PendingIntent.getActivity(
                activity,
                1,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // With FLAG_UPDATE_CURRENT, an existing pending intent with request code 1 takes this
            // intent's extras, and its sender lets the launcher start it for a result.
            launcher?.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
        }
    }

    fun dispose() {
        activity = null
        launcher = null
    }

    fun initialize(activity: ComponentActivity) {
        this.activity = activity

        // Keyed by the class's simple name and owned by the activity, so the registration follows
        // that activity's lifecycle.
        launcher = activity.activityResultRegistry.register(
            NativeAuthProvider::class.simpleName!!,
            activity,
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            activity.lifecycleScope.launch {
                // A result with no data is ignored and the manager is not told; a missing or
                // non-APResult extra reaches the manager as null through the safe cast.
                result.data?.let { intent ->
                    intent.extras?.getSerializable("WebLoadFailure")
                        ?.let { DkLog.e(NativeAuthProvider::class.simpleName!!, (it as APFailure).error ?: "") }
                    val apResult = intent.extras?.getSerializable("AP_RESULT") as? APResult

                    appAuthenticationManager.onAPResultReceived(apResult)
                }
            }
        }
    }

    override fun logOut() = appAuthenticationManager.logOut()

    /**
     * The manager hands the intent to launch to this callback.
     */
    override fun onLoginClicked() = appAuthenticationManager.onLoginClicked {
        launchIntent(it)
    }

}
