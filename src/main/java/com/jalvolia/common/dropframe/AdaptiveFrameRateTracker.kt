/*
 * Counts frames for the shared FrameRateTracker through Choreographer vsync callbacks, re-posting
 * itself after each vsync while a session runs. Each vsync passes the frame time in seconds and
 * the display's refresh rate, read again every frame so expected counts follow rate changes. Once
 * the session stops, the next callback clears the choreographer and does not re-post, which ends
 * the loop.
 */
package com.jalvolia.common.dropframe

import android.content.Context
import android.view.Choreographer
import com.jalvolia.tracking.TrackingCoordinator

class AdaptiveFrameRateTracker(context: Context,
                               trackingCoordinator: TrackingCoordinator
) : FrameRateTracker(context, trackingCoordinator), Choreographer.VsyncCallback {

    private fun getAdaptiveRefreshRate(): Double {
        return context.display?.refreshRate?.toDouble().orZero()
    }

    override fun onVsync(frameData: Choreographer.FrameData) {
        if (!isRunning) {
            choreographer = null
            return
        }

        // For example, 2,500,000,000 ns becomes 2.5 s; with no display the target is 0.0, so
        // completed seconds add no expected frames.
        trackFrame(frameData.frameTimeNanos / NANOS_PER_SECOND, getAdaptiveRefreshRate().orZero())
        choreographer?.postVsyncCallback(this)
    }

    override fun startTracking(page: String, timeLimitSeconds: Double, force: Boolean) {
        super.startTracking(page, timeLimitSeconds, force)
        // When sampling turns the session down, the callback is still posted, and its first call
        // sees isRunning false and ends the loop.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance()
            // A callback still pending from the stopped session is removed, so frames are not counted twice.
            choreographer?.removeVsyncCallback(this)
            choreographer?.postVsyncCallback(this)
        }
    }

    private fun Double?.orZero(): Double = this ?: 0.0
}
