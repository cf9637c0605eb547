package com.jalvolia.marketingplatformdeeplinksdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class DeeplinkManager internal constructor(
    private val deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>,
    deeplinkSingularConfig: DeeplinkSingularConfig,
    private val deeplinkHandler: DeeplinkHandler,
    internal val olympiaDaemon: OlympiaDaemon,
    private val application: Application,
    private val getLimitDataSharingCookieUseCase: GetLimitDataSharingCookieUseCase,
) {

    /**
     * facebookAppId is applied only when non-null; otherwise the field keeps its value from
     * construction.
     */
    private val singularConfig: SingularConfig = SingularConfig(
        deeplinkSingularConfig.apiKey,
        deeplinkSingularConfig.secret
    ).also { config ->
        deeplinkSingularConfig.facebookAppId?.let { config.withFacebookAppId(it) }
    }

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the running state of the [OlympiaDaemon].
     */
    val isDaemonRunning: StateFlow<Boolean> = olympiaDaemon.isRunning

    /**
     * Runs on construction. Both collectors run in scope, which this class never cancels, so they
     * last as long as the manager.
     */
    init {
        olympiaDaemon.attachLifecycleObserver()
        listenToAuthEventForCustomerId()
        listenToAuthEventForDaemon()
    }

    private fun listenToAuthEventForCustomerId() {
        scope.launch {
            // collectLatest cancels handling of an older event when a newer one arrives.
            deeplinkAuthEventFlow.collectLatest { event ->
                if (event is DeeplinkAuthEvent.LoggedIn) {
                    setCustomUserId(event.visitorId)
                }
            }
        }
    }

    private fun listenToAuthEventForDaemon() {
        scope.launch {
            // auth events are wrapped before collecting
            deeplinkAuthEventFlow.filterNotNull().collectLatest { event ->
                if (event is DeeplinkAuthEvent.LoggedIn) {
                    // Events other than LoggedIn and LoggedOut leave the daemon as it is.
                    olympiaDaemon.start()
                } else if (event is DeeplinkAuthEvent.LoggedOut) {
                    olympiaDaemon.stop()
                }
            }
        }
    }

    /**
     * Initializes the Singular SDK, handling Singular links found in the [Intent] data
     * @param intent [Intent]
     */
    fun initializeSingularSDK(intent: Intent) {
        // For Singular links use their deeplinking callback
        if (intent.data.toString().contains(".sng.link")) {
            // A null intent.data stringifies to "null", which fails the check above.
            singularConfig.withSingularLink(intent, { linkParams -> deeplinkHandler.resolve(Uri.parse(linkParams.deeplink)) }, 10L)

            // singularConfig is mutated in place, so values from an earlier Singular intent remain
            // on later non-Singular calls.
        }
        val applicationContext: Context? = application.applicationContext
        if (applicationContext != null) {
            // init logs its own errors instead of throwing them.
            Singular.init(applicationContext, singularConfig)
        }

        // Runs even when applicationContext was null or initialization threw.
        limitDataSharing(getLimitDataSharingCookieUseCase.invoke())
    }

    /**
     * Limit Data Sharing
     *
     * Disables or enables the SDK's ability to gather data.
     *
     * @param enable true if this SDK should limit all data sharing, false otherwise
     */
    fun limitDataSharing(enable: Boolean) {
        Singular.limitDataSharing(enable)
    }

    /**
     * Record Event
     *
     * sends Singular a custom event
     * @param eventName
     * @param eventData data to send.
     */
    fun recordEvent(eventName: String, eventData: Map<String, String>) {
        val json = JSONObject(eventData)
        // Nothing is sent before initialization, for an empty name, or when name and payload are too long.
        Singular.eventJSON(eventName, json)
    }

    /**
     * Set Custom User Id
     *
     * Sets a custom user identifier which links the current session
     * to all future events sent from the device.
     *
     * @param visitorId
     */
    fun setCustomUserId(visitorId: String) {
        // Before initialization the id is dropped, not queued, and the LoggedIn collector does
        // not retry.
        Singular.setCustomUserId(visitorId)
    }
}
