/*
 * Coordinates one cold-boot measurement per process by passing lifecycle signals to a weakly held
 * ColdBootObserver through the null-safe extensions. start must run first: until isColdBootStarted
 * is set, interactionDetected and stop report nothing. Both methods share coldBootReported, so
 * only the first of them to run after start reaches recordTTFD. A cached process pauses the
 * observer until the bootstrap is created again.
 */
package com.jalvolia.mobilebase.observability.coldboot

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object ColdBootManager {
    /**
     * Every lifecycle call below goes through this reference, which the recordTTFD extension
     * clears once TTFD is recorded.
     */
    internal var coldBootObserver: WeakReference<ColdBootObserver> = WeakReference(ColdBootObserver())

    private const val NAVIGATED = "Navigated"
    private const val DEEPLINK = "Deeplink"
    private const val NAVIGATED_REASON = "NavigatedReason"

    /**
     * Copied from the observer when TTFD is recorded, so getDiagnosticMetric returns null for both
     * until then.
     */
    internal var TTIN: Double? = null
    internal var TTBS: Double? = null

    enum class DiagnosticMetric {
        TTBS,
        TTIN,
    }

    internal var isProcessCached = false

    fun getDiagnosticMetric(metric: DiagnosticMetric): Double? {
        return when (metric) {
            DiagnosticMetric.TTIN -> TTIN
            DiagnosticMetric.TTBS -> TTBS
        }
    }

    val isDeeplinkLaunch = AtomicBoolean(false)
    val isLocationPermissionAcknowledged = AtomicBoolean(false)
    val coldBootReported = AtomicBoolean(false)

    val isColdBootStarted = AtomicBoolean(false)

    val isColdBootReported: Boolean
        get() = coldBootReported.get()

    @Synchronized
    internal fun interactionDetected(reason: String) {
        // Uses the same flag as stop, so whichever runs first after start reports with its own
        // reason, and the other does nothing.
        if (isColdBootStarted.get() && coldBootReported.compareAndSet(false, true)) {
            coldBootObserver.recordTTFD(NAVIGATED, mapOf(NAVIGATED_REASON to reason))
        }
    }

    fun onApplicationCreated() {
        coldBootObserver.recordTTIS()
    }

    fun onBootstrapCompleted() {
        coldBootObserver.recordTTBS()
    }

    fun onBootstrapCreated() {
        //this is emitted to know that the bootstrap has started
        if (isProcessCached) {
            coldBootObserver.resume()
        }
    }

    fun recordCachedProcess() {
        coldBootObserver.pause()
        isProcessCached = true
    }

    fun recordDeeplinkLaunch() {
        isDeeplinkLaunch.compareAndSet(false, true)
    }

    fun recordLocationPermission() {
        isLocationPermissionAcknowledged.compareAndSet(false, true)
    }

    fun reportColdBootEnded(reason: String) {
        stop(reason)
    }

    fun start() {
        //if this method is called that's mean the measurement has started
        if (isColdBootStarted.compareAndSet(false, true)) {
            coldBootObserver.start()
        }
    }
    @Synchronized
    internal fun stop(reason: String) {
        if (isColdBootStarted.get() && coldBootReported.compareAndSet(false, true)) {
            // A deeplink launch replaces the caller's reason: stop("Home") after
            // recordDeeplinkLaunch reports "Deeplink" as the end reason.
            val ttfdNavigatedReason = if (this.isDeeplinkLaunch.get()) {
                null
            } else {
                reason
            }
            coldBootObserver.recordTTFD(ttfdNavigatedReason ?: DEEPLINK, emptyMap())
        }
    }
}
