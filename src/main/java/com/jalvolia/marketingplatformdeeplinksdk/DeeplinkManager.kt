package com.jalvolia.marketingplatformdeeplinksdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import bd.a_2
import bd.b_2
import app.tracking.h_2
import app.tracking.j1_2
import app.tracking.q0_2
import app.tracking.r0_2
import app.tracking.v0_2
import app.tracking.w0_2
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
import qh.u0_2
import th.t1_2
import th.x0_2
import th.x_2

class DeeplinkManager(
    private val deeplinkAuthEventFlow: t1_2<DeeplinkAuthEvent>,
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
    private val singularConfig: b_2 = b_2(
        deeplinkSingularConfig.apiKey,
        deeplinkSingularConfig.secret
    ).also { config ->
        deeplinkSingularConfig.facebookAppId?.let { config.c = it }
    }

    private val scope: CoroutineScope = CoroutineScope(u0_2.c)

    /**
     * Holds the running state of the [OlympiaDaemon].
     */
    val isDaemonRunning: t1_2<Boolean> = olympiaDaemon.isRunning()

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
            x_2(x0_2(deeplinkAuthEventFlow)).collectLatest { event ->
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
            // A null intent.data stringifies to "null", which fails the check above. This line
            // fills d only while it is still null, so repeated calls keep the first value.
            singularConfig.d =
                singularConfig.d ?: b_2.a_2()
            singularConfig.i = { linkParams -> deeplinkHandler.resolve(Uri.parse(linkParams.a)) }
            singularConfig.j = 10L

            // singularConfig is mutated in place, so values from an earlier Singular intent remain
            // on later non-Singular calls.
            singularConfig.h = intent.data

            // k is only ever set to true here, never reset, so it stays true on later calls.
            if (intent.data != null && Intent.ACTION_VIEW == intent.action) {
                singularConfig.k = true
            }
        }
        val applicationContext: Context? = application.applicationContext
        if (applicationContext != null) {
            try {
                // Records whether an instance existed before this call; used below to decide
                // whether to re-post a pending link.
                a_2.b = a_2.a != null
                val instance = w0_2.a(applicationContext, singularConfig)
                a_2.a = instance
                // on re-initialization, hand a pending link to the new instance
                if (a_2.b && instance.d.h != null) {
                    val pendingTask = v0_2(instance)
                    instance.c.a().post(pendingTask)
                }
                // Saved for the error reporter used in the catch blocks of this class.
                a_2.c = applicationContext.applicationContext
                a_2.d = singularConfig.m
            } catch (e: IOException) {
                j1_2.b(e)
                a_2.a = null
            } catch (e: RuntimeException) {
                try {
                    val reporter = r0_2.b(a_2.c, a_2.d)
                    val handler = reporter.a
                    if (handler != null) {
                        val reportTask = q0_2(reporter, e)
                        // Pending messages on the handler are dropped first, so only the latest
                        // report stays queued.
                        handler.removeCallbacksAndMessages(null)
                        handler.post(reportTask)
                    }
                } catch (ignored: RuntimeException) {
                    // errors while reporting are ignored
                }
                j1_2.b(e)
            }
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
        val editor = a_2.a.b().edit()
        editor.putBoolean("limit_data_sharing", enable)
        // commit writes synchronously, so the flag is persisted before this returns.
        editor.commit()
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
        try {
            val instance = a_2.a
            // Nothing is sent before initialization, or when j1_2.i(eventName) is true.
            if (instance != null && !j1_2.i(eventName)) {
                val jsonString = JSONObjectInstrumentation.toString(json)
                // events whose name and payload are too long are skipped
                if (eventName.length + (jsonString?.length ?: 0) <= 3746) {
                    instance.d(h_2.c_2(eventName, jsonString))
                }
            }
        } catch (e: RuntimeException) {
            try {
                val reporter = r0_2.b(a_2.c, a_2.d)
                val handler = reporter.a
                if (handler != null) {
                    val reportTask = q0_2(reporter, e)
                    handler.removeCallbacksAndMessages(null)
                    handler.post(reportTask)
                }
            } catch (ignored: RuntimeException) {
                // errors while reporting are ignored
            }
        }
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
        try {
            // Before initialization the id is dropped, not queued, and the LoggedIn collector does
            // not retry.
            val instance = a_2.a
            if (instance != null) {
                val editor = instance.b().edit()
                editor.putString("custom_user_id", visitorId)
                editor.commit()
                // The preference is written whether or not instance.f is present.
                val identity = instance.f
                if (identity != null) {
                    identity.E = visitorId
                }
            }
        } catch (e: RuntimeException) {
            try {
                val reporter = r0_2.b(a_2.c, a_2.d)
                val handler = reporter.a
                if (handler != null) {
                    val reportTask = q0_2(reporter, e)
                    handler.removeCallbacksAndMessages(null)
                    handler.post(reportTask)
                }
            } catch (ignored: RuntimeException) {
                // errors while reporting are ignored
            }
            j1_2.b(e)
        }
    }
}
