/*
 * Extends feature load tracking with navigation tracking and listeners for result prop maps.
 */
package com.jalvolia.mobilebase.tracking.trackers.interfaces

import java.io.Serializable

interface IScreenLoadTracker : IFeatureLoadTracker {
    fun startNavigationTracking()
    fun addListener(listener: (Map<String, Serializable>) -> Unit): () -> Unit
}
