/*
 * Measures cold-boot milestones in milliseconds since start, minus any time spent paused, and
 * sends one ColdBoot analytics event when TTFD is recorded. Each milestone lives in an AtomicLong
 * that only the first compareAndSet from zero can fill, so repeated calls keep the earliest value.
 * A DataBus collector, launched at construction, pauses and resumes on background events and
 * records TTIN on the first page destination. A scheduler launched by start abandons the
 * measurement after THRESHOLD_DURATION. Recording TTFD, or the threshold firing, cancels both
 * coroutines.
 */
package com.jalvolia.mobilebase.observability.coldboot

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.util.DataBus
import com.jalvolia.mobilebase.observability.util.ObservabilityMessages
import com.jalvolia.mobilebase.observability.util.Payload
import com.jalvolia.tracking.DkEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ColdBootObserver {
    private val startTime = AtomicLong(0L)
    private lateinit var schedulerJob: Job
    private val pauseTime = AtomicLong(0L)
    /**
     * Total paused milliseconds, subtracted from every milestone; only resume adds to it.
     */
    var pauseDuration: Long = 0L
    private val ttis = AtomicLong(0L)
    private val ttbs = AtomicLong(0L)
    private val ttin = AtomicLong(0L)
    private val ttfd = AtomicLong(0L)
    private var backgroundedCount: Int = 0
    private val isAppBackgrounded = AtomicBoolean(false)
    /**
     * Holds the latest destination, so the report carries the route that was set last before TTFD.
     */
    private val activeRoute = AtomicReference(UNKNOWN_ROUTE)
    private val interComJob = CoroutineScope(Dispatchers.Default).launch {
        DataBus.collect {
            if (it.event == DataBus.Event.ON_BACKGROUND) {
                onBackgroundEvent(it.data as Boolean)
            }
            if (it.event == DataBus.Event.ON_PAGE_DESTINATION) {
                // Only the first destination sets TTIN, and it does so before the route is stored,
                // while every destination updates the route.
                recordTTIN()
                activeRoute.set(it.data as String)
            }
        }
    }

    private fun cleanup() {
        schedulerJob.cancel()
        interComJob.cancel()
    }

    private fun onBackgroundEvent(isBackgrounded: Boolean) {
        if (isBackgrounded) {
            isAppBackgrounded.compareAndSet(false, true)
            pause()
            // Counts every background event for InterruptedCount, while WasInterrupted stays true
            // once it is set.
            backgroundedCount += 1
        } else {
            resume()
        }
    }

    private fun recordTTIN() {
        this.ttin.compareAndSet(0, System.currentTimeMillis() - startTime.get() - pauseDuration)
    }

    private fun recordThresholdDurationExceed() {
        //it'll be unlikely that recordTTFD and this function be called together.
        if (ttfd.get() == 0L) {
            //the default value of ttfd in this class is zero.
            //However, we're marking it as -1 to ensure that even in the unlikely event of
            //this thread successfully reading the default value (0) from recordTTFD's thread
            //while this function also simultaneously reading it,
            //the measurement will still be disregarded and not counted.
            ttfd.set(-1L)
            DkLog.i(TAG, "Cold boot duration exceeded the threshold of $THRESHOLD_DURATION ms")
            // A non-zero TTIN means a page was reached but TTFD never arrived in time.
            if (ttin.get() != 0L) {
                DkLog.i(TAG, "The cold boot duration exceeded due to TTFD is not reported by the app.")
            }
            cleanup()
        }
    }

    private fun reportColdBootToDownstream(coldBootEndReason: String, additionalProps: Map<String, Any>) {
        // BootstrapTime repeats TTBS and TotalMs repeats TTFD; additionalProps is added last, so
        // its keys win on a clash.
        AnalyticsEngine.track(
            eventType = DkEventType.TRACK,
            eventName = COLD_BOOT,
            properties = mapOf(
                WAS_INTERRUPTED to isAppBackgrounded.get(),
                INTERRUPTED_COUNT to backgroundedCount,
                COLD_BOOT_END_REASON to coldBootEndReason,
                TTIS to ttis.toDouble(),
                TTBS to ttbs.toDouble(),
                TTIN to ttin.toDouble(),
                TTFD to ttfd.toDouble(),
                BOOTSTRAP_TIME to ttbs.toDouble(),
                TOTAL_MS to ttfd.toDouble(),
                ROUTE to activeRoute.get(),
            ) + additionalProps,
            message = ObservabilityMessages.ColdBoot(ttbs.get())
        )
    }

    internal fun pause() {
        // If pause is called again before resume, the first pause time is kept, so the interval
        // counts from the earliest pause.
        pauseTime.compareAndSet(0, System.currentTimeMillis())
    }

    internal fun recordTTBS() {
        if (ttbs.compareAndSet(0, System.currentTimeMillis() - startTime.get() - pauseDuration)) {
            // Emits the bootstrap duration measured from TTIS; for example, TTIS 400 ms and TTBS
            // 1500 ms emit 1100.
            DataBus.emit(Payload(DataBus.Event.ON_BOOTSTRAP_COMPLETED, ttbs.get() - ttis.get()))
        }
    }

    internal fun recordTTFD(coldBootEndReason: String, additionalProps: Map<String, Any>) {
        if (ttfd.compareAndSet(0, System.currentTimeMillis() - startTime.get() - pauseDuration)) {
            cleanup()
            reportColdBootToDownstream(coldBootEndReason, additionalProps)
        }
    }

    internal fun recordTTIS() {
        ttis.compareAndSet(0, System.currentTimeMillis() - startTime.get() - pauseDuration)
    }

    fun getTTIN(): Double = ttin.toDouble()

    fun getTTBS(): Double = ttbs.toDouble()

    internal fun resume() {
        // Resetting pauseTime lets the next pause start a new interval, and a resume with no
        // pending pause adds nothing; paused at 10000 and resumed at 13000 adds 3000 ms to
        // pauseDuration.
        val pausedAt = pauseTime.getAndSet(0L)
        if (pausedAt != 0L) {
            pauseDuration += System.currentTimeMillis() - pausedAt
        }
    }

    internal fun start() {
        // Keeps the first start time, but each call launches a new threshold job and replaces
        // schedulerJob.
        startTime.compareAndSet(0L, System.currentTimeMillis())
        schedulerJob = CoroutineScope(Dispatchers.Default).launch {
            delay(THRESHOLD_DURATION)
            recordThresholdDurationExceed()
        }
    }

    companion object {
        const val TAG = "ColdBootObserver"
        private const val UNKNOWN_ROUTE = "UnknownRoute"
        private const val COLD_BOOT_END_REASON = "ColdBootEndReason"
        private const val WAS_INTERRUPTED = "WasInterrupted"
        private const val INTERRUPTED_COUNT = "InterruptedCount"
        private const val COLD_BOOT = "ColdBoot"
        private const val THRESHOLD_DURATION = 120000L
        private const val TTIS = "TTIS"
        private const val TTBS = "TTBS"
        private const val TTIN = "TTIN"
        private const val TTFD = "TTFD"
        private const val BOOTSTRAP_TIME = "BootstrapTime"
        private const val TOTAL_MS = "TotalMs"
        private const val ROUTE = "Route"
    }
}
