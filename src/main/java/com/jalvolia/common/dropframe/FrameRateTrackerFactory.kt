/*
 * Chooses a tracker by platform level: TIRAMISU and later get the vsync-based adaptive tracker,
 * older levels the fixed-refresh-rate one. initialize must run first, or reading the lateinit
 * coordinator throws.
 */
package com.jalvolia.common.dropframe

import android.content.Context
import android.os.Build
import com.jalvolia.tracking.TrackingCoordinator

object FrameRateTrackerFactory {
    private lateinit var trackingCoordinator: TrackingCoordinator

    fun createFrameRateTracker(viewContext: Context): FrameRateTracker =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AdaptiveFrameRateTracker(viewContext, trackingCoordinator)
        } else {
            StaticFrameRateTracker(viewContext, trackingCoordinator)
        }

    fun initialize(trackingCoordinator: TrackingCoordinator) {
        this.trackingCoordinator = trackingCoordinator
    }
}
