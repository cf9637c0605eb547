/*
 * Declares a load-time tracker: startTracking begins a measurement and returns a callback that
 * ends it with a success flag and optional extra props.
 */
package com.jalvolia.mobilebase.tracking.trackers.interfaces

import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

interface IFeatureLoadTracker {
    val events: StateFlow<List<Map<String, Any>>>

    fun startTracking(
        name: String,
        initialProps: Map<String, Serializable> = mapOf(),
        featureName: String = DEFAULT_FEATURE_KEY,
        expiryDurationMs: Long = EXPIRY_DURATION_MS
    ): (isSuccess: Boolean, props: Map<String, Serializable>?) -> Map<String, Serializable>

    companion object {
        const val PAGE_KEY = "Page"
        const val FEATURE_KEY = "Feature"
        const val DEFAULT_FEATURE_KEY: String = "FeatureLoadTime"
        // The default expiryDurationMs, in milliseconds, for startTracking.
        const val EXPIRY_DURATION_MS: Long = 60000
    }
}
