/*
 * Counts frames for FrameRateTracker through Choreographer frame callbacks, re-posting after each
 * frame while a session runs. The refresh rate is read from the display once, on the first
 * startTracking, and kept for this tracker's lifetime, so every measured second is compared
 * against that fixed rate.
 */
package com.jalvolia.common.dropframe

import android.content.Context
import android.os.Build
import android.view.Choreographer
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.jalvolia.tracking.TrackingCoordinator

class StaticFrameRateTracker(
        context: Context,
        trackingCoordinator: TrackingCoordinator
) : FrameRateTracker(context, trackingCoordinator), Choreographer.FrameCallback {

    private var deviceRefreshRate: Double? = null

    override fun doFrame(frameTimeNanos: Long) {
        if (!isRunning) {
            choreographer = null
            return
        }

        // A rate that stayed null passes 0.0, so a completed second adds its actual frames but no
        // expected frames.
        trackFrame(frameTimeNanos / NANOS_PER_SECOND, deviceRefreshRate.orZero())
        choreographer?.postFrameCallback(this)
    }

    override fun startTracking(page: String, timeLimitSeconds: Double, force: Boolean) {
        super.startTracking(page, timeLimitSeconds, force)
        if (choreographer == null) {
            choreographer = Choreographer.getInstance()
            // A callback still pending from the stopped session is removed, so frames are not counted twice.
            choreographer?.removeFrameCallback(this)
            choreographer?.postFrameCallback(this)
        }

        // stopTracking never resets this field, so later sessions reuse the first reading.
        if (deviceRefreshRate == null) {
            // From R onward the context's own display is used; older levels fall back to the
            // WindowManager default display.
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display
            }else {
                ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay
            }
            deviceRefreshRate = display?.refreshRate?.toDouble()
        }
    }

    private fun Double?.orZero(): Double = this ?: 0.0
}
