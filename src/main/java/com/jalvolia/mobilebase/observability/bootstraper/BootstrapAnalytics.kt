/*
 * Reports startup telemetry under one random ID per process. Each startup task emits a
 * BootstrapTask event and can clear the shared success flag. When DataBus emits
 * ON_BOOTSTRAP_COMPLETED, the collector passes the event's duration to reportBootstrapStatus. That
 * call emits a Bootstrap event with the overall success and launch type, then cancels collection.
 * Both reporting methods lock the object, so once the status is reported, later task reports are
 * dropped.
 */
package com.jalvolia.mobilebase.observability.bootstraper

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.util.DataBus
import com.jalvolia.tracking.DkEventType
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BootstrapAnalytics {
    private const val TAG = "BootstrapAnalytics"
    private const val NAME_KEY = "name"
    private const val BOOTSTRAP_TASK_EVENT = "BootstrapTask"
    private const val BOOTSTRAP_ID = "BootstrapID"
    private const val BOOTSTRAP_EVENT = "Bootstrap"
    private const val SUCCESS_KEY = "success"
    private const val SOURCE_KEY = "source"
    private const val DURATION_KEY = "duration"
    /**
     * Once set to false it stays false: tasks reporting true, false, true leave it false, because
     * compareAndSet only changes it while it is still true.
     */
    val isBootstrapSuccess = AtomicBoolean(true)
    private val bootstrapId = UUID.randomUUID().toString()

    // Waits for the bootstrap completion event and reports the overall status
    private val job = CoroutineScope(Dispatchers.Default).launch {
        DataBus.collect { payload ->
            if (payload.event == DataBus.Event.ON_BOOTSTRAP_COMPLETED) {
                reportBootstrapStatus(payload.data as Long)
            }
        }
    }
    private var isStatusReported = false
    var launchType = LaunchTypes.APP_LAUNCH

    internal fun reportBootstrapStatus(duration: Long) {
        synchronized(this) {
            // The flag is set under the same lock that task reports check, so no task event can
            // slip in once the summary is being sent.
            isStatusReported = true
            AnalyticsEngine.track(
                eventType = DkEventType.TRACK,
                eventName = BOOTSTRAP_EVENT,
                properties = mapOf(
                    BOOTSTRAP_ID to bootstrapId,
                    SUCCESS_KEY to isBootstrapSuccess.get(),
                    DURATION_KEY to duration.toDouble(),
                    SOURCE_KEY to launchType.name
                )
            )
        }
        DkLog.i(TAG, "Bootstrap Process Ended")
        // Cancels the collector, which may be the coroutine running this call, so no further
        // completion events are handled.
        job.cancel()
    }

    fun reportBootstrapStartupTasks(
        name: String,
        status: Boolean,
        duration: Long,
        additionalProps: Map<String, Serializable> = emptyMap()
    ) {
        synchronized(this) {
            if (isStatusReported.not()) {
                isBootstrapSuccess.compareAndSet(true, status)
                AnalyticsEngine.track(
                    eventType = DkEventType.TRACK, eventName = BOOTSTRAP_TASK_EVENT, properties = mutableMapOf(
                        NAME_KEY to name,
                        SUCCESS_KEY to status,
                        DURATION_KEY to duration.toDouble(),
                        BOOTSTRAP_ID to bootstrapId
                    ) + additionalProps
                )
            }
        }
    }

    fun reportLaunchType(type: LaunchTypes) {
        // Read only when the status is reported, so it must be set before the completion event to
        // show up as the source.
        launchType = type
    }

    enum class LaunchTypes {
        APP_LAUNCH, DEEPLINK, FIRST_LAUNCH
    }
}
