/*
 * Records every "Page" attribute change into a private SharedPreferences file and reports ANRs as
 * tracked analytics events from the moment it is constructed. On API 30 and above it reads the
 * system's recorded process exits once. It marks each ANR entry as read by pid and timestamp, then
 * reports only the unread ones, each with the page stored during the previous session. Below API
 * 30 an ANRWatchDog thread reports ANRs of the running session, each with the page stored when it
 * fires.
 */
package com.jalvolia.mobilebase.observability.anr

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.stackTrace
import com.jalvolia.tracking.DkEventType
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog

class AnrTrackingMonitor(private val context: Context) {

    companion object {
        private const val TAG = "AnrTrackingMonitor"
        private const val ANR_FOUND_MESSAGE = "ANR Event Detected"
    }

    private val prefs = AnrUtil.getSharedPreference(context)

    // Page that was active when the previous session ended
    private val lastSessionPage = AnrUtil.getLastActivePage(prefs)

    /**
     * Property initializers above run before this block, so lastSessionPage keeps the prior
     * session's value before the listener starts overwriting the stored page.
     */
    init {
        DkLog.i(TAG, "AnrTrackingMonitor Initialized")
        DkObservability.addAttributeMethod { event, value ->
            if (event == "Page") AnrUtil.setActivePage(prefs, value)
        }
        DkLog.i(
            TAG, "Started listening to page changes"
        )
        trackANR()
    }

    private fun trackANR() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null package with pid 0 and maxNum 0 asks for all recorded exits of this app's own
            // package.
            val anrWatchdogInfoList: List<ApplicationExitInfo> =
                manager.getHistoricalProcessExitReasons(
                    null, 0, 0
                ).filter {
                    it.reason == ApplicationExitInfo.REASON_ANR
                }
            // This is true only the first time the marker is missing, for example on a fresh
            // install or after a data wipe, so existing ANR entries are marked read without being
            // reported.
            if (AnrUtil.isDataCleared(prefs)) {
                anrWatchdogInfoList.forEach {
                    AnrUtil.setInfoAsRead(prefs, it.pid, it.timestamp)
                }
            } else {
                anrWatchdogInfoList.forEach { info ->
                    if (!AnrUtil.isInfoRead(prefs, info.pid, info.timestamp)) {
                        // Marking the entry read before tracking stops a later launch from
                        // reporting the same ANR again.
                        AnrUtil.setInfoAsRead(prefs, info.pid, info.timestamp)
                        DkLog.i(TAG, ANR_FOUND_MESSAGE)
                        AnalyticsEngine.track(
                            eventType = DkEventType.TRACK,
                            eventName = AnrUtil.Attributes.ANR.value,
                            properties = AnrUtil.buildEvent(info, lastSessionPage)
                        )
                    }
                }
            }
        } else {
            // Before API 30 a watchdog thread reports ANRs of the running session
            ANRWatchDog().apply {
                // A null error is ignored, and the page is read at the moment of the ANR rather
                // than taken from lastSessionPage.
                setANRListener { anrError: ANRError? ->
                    anrError?.let {
                        DkLog.i(TAG, ANR_FOUND_MESSAGE)
                        AnalyticsEngine.track(
                            eventType = DkEventType.TRACK,
                            eventName = AnrUtil.Attributes.ANR.value,
                            properties = AnrUtil.buildEvent(
                                it.message ?: "",
                                it.stackTrace(),
                                AnrUtil.getLastActivePage(prefs)
                            )
                        )
                    }
                }
            }.start()
        }
    }
}
