/*
 * Groups small bootstrap helpers. These cover process-importance and connectivity checks, intent
 * and activity tests, builders for no-network tracking events, a timing wrapper that reports
 * startup tasks, and a HEAD probe that sorts a host into connected, under maintenance or
 * disconnected.
 */
package com.jalvolia.mobilebase.core.util

import android.app.Activity
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jalvolia.common.util.DateUtil
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.core.bootstraper.DkBootstrapActivity
import com.jalvolia.mobilebase.core.bootstraper.DkNoNetworkActivity
import com.jalvolia.mobilebase.observability.bootstraper.BootstrapAnalytics
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.setContext
import com.jalvolia.tracking.util.PolicyValidator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Date
import kotlin.system.measureTimeMillis

/**
 * A visible process counts as foreground, so one with a visible but unfocused window is not
 * background.
 */
internal fun RunningAppProcessInfo.isForegroundProcess() =
    importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
        importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE

internal fun RunningAppProcessInfo.isBackgroundProcess() = !isForegroundProcess()

internal val Response.underMaintenance get() = code == 503

/**
 * Only cellular or Wi-Fi transports count. Having no active network, no capabilities, or only
 * other transports all give false.
 */
fun ConnectivityManager.isConnected(): Boolean =
    activeNetwork?.let { network ->
        getNetworkCapabilities(network)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI,
                )
        } ?: false
    } ?: false

/**
 * Any data URI on the intent marks a deep-link launch, whatever its scheme.
 */
internal fun Intent.isDeeplinkLaunch(): Boolean = data !== null

const val NO_NETWORK_ACTIVITY_SHOWN_REASON = "NoNetworkShownReason"

internal fun Intent.putNoNetworkShownReason(reason: String) {
    putExtra(NO_NETWORK_ACTIVITY_SHOWN_REASON, reason)
}

private const val MESSAGE_KEY = "message"
private const val NO_NETWORK_CONTEXT = "context"
private const val TIMESTAMP_KEY = "timestamp"
private const val NoNetworkShownEvent = "NoNetworkShown"
private const val NoNetworkRetryEvent = "NoNetworkRetry"
private const val NoNetworkShownMessage = "No network activity shown"

internal fun Activity.isLauncherActivity() = this is DkBootstrapActivity || this is DkNoNetworkActivity

/**
 * Reads only the current state value, so the result holds just for the moment of the call.
 */
internal fun AppConfigManager.isWarmStart() = stateFlow.value.isAllStartupTaskFinished

internal fun PolicyValidator.buildNoNetworkRetryEvent(): Event =
    createEvent(
        DkEventType.TRACK,
        NoNetworkRetryEvent,
        mapOf(
            TIMESTAMP_KEY to DateUtil.toIso8601Utc(Date()),
        ),
    ).setContext(BootstrapMessages.RetryClicked)

/**
 * The context string is sent twice: once as an event property and once inside the attached context
 * message.
 */
internal fun PolicyValidator.buildNoNetworkShownEvent(context: String): Event =
    createEvent(
        DkEventType.TRACK,
        NoNetworkShownEvent,
        mapOf(
            MESSAGE_KEY to NoNetworkShownMessage,
            NO_NETWORK_CONTEXT to context,
            TIMESTAMP_KEY to DateUtil.toIso8601Utc(Date()),
        ),
    ).setContext(BootstrapMessages.NoNetworkShown(context))

// Runs the block and reports how long it took as a bootstrap startup task
internal suspend inline fun <T> withObserve(
    event: String,
    block: suspend () -> T,
): T {
    // measureTimeMillis runs its lambda exactly once in place, which lets this val be assigned
    // inside it.
    val result: T
    val executionTimeMs = measureTimeMillis { result = block() }
    // The success flag is always true. If block throws, the exception propagates and nothing is
    // reported.
    BootstrapAnalytics.reportBootstrapStartupTasks(event, true, executionTimeMs)
    return result
}

/**
 * Divides by 2^20, so 2,097,152 bytes gives 2.0.
 */
internal fun Long.toMb(): Double = this / 1_048_576.0

/**
 * Blocks the calling thread on network I/O. Any 2xx status gives CONNECTED and 503 gives
 * UNDER_MAINTENANCE. Any other status, or an IOException, gives DISCONNECTED.
 */
fun DkHostUrl.networkStatus(): NetworkStatus {
    val request: Request =
        Request
            .Builder()
            .url(httpsUrl)
            .method("HEAD", null)
            .build()
    return try {
        val response = OkHttpClient().newCall(request).execute()
        when {
            response.isSuccessful -> NetworkStatus.CONNECTED
            response.underMaintenance -> NetworkStatus.UNDER_MAINTENANCE
            else -> NetworkStatus.DISCONNECTED
        }
    } catch (e: IOException) {
        NetworkStatus.DISCONNECTED
    }
}
