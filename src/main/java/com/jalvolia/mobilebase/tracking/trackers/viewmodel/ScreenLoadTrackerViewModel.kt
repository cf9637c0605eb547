/*
 * Wraps a screen load tracker in an Android ViewModel, implementing the interface by delegating to
 * it.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker

class ScreenLoadTrackerViewModel(
    private val screenLoadTracker: IScreenLoadTracker
) : ViewModel(), IScreenLoadTracker by screenLoadTracker {
    override val events = screenLoadTracker.events
}
