/*
 * Exposes a feature load tracker as an Android ViewModel, forwarding every interface member to the
 * wrapped tracker.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker

class FeatureLoadTrackerViewModel(private val featureLoadTracker: IFeatureLoadTracker) : ViewModel(), IFeatureLoadTracker by featureLoadTracker {
    override val events = featureLoadTracker.events
}
