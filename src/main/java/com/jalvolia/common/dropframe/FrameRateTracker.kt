package com.jalvolia.common.dropframe

import android.content.Context
import android.view.Choreographer
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper
import java.util.Date
import kotlin.random.Random

/**
 * Counts frames in whole-second windows and, when stopped, reports the percentage of expected
 * frames that were not rendered.
 */
open class FrameRateTracker(
        val context: Context,
        private val trackingCoordinator: TrackingCoordinator
) {

    /**
     * Indicates whether a FrameRateTracker is currently running.
     */
    var isRunning = false

    /**
     * The time limit in seconds for the tracking duration.
     */
    private var timeLimitSeconds: Double = 0.0

    /**
     * The start time of the current second.
     */
    private var currentSecondStart: Double = 0.0

    /**
     * The number of frames rendered in the current second.
     */
    private var framesThisSecond: Int = 0

    /**
     * The total number of frames actually rendered.
     */
    private var actualFrames: Double = 0.0

    /**
     * The total number of frames expected to be rendered.
     */
    private var expectedFrames: Double = 0.0

    /**
     * The time of the previous frame.
     */
    private var previousTimeSeconds: Double = 0.0

    /**
     * The time of the first frame.
     */
    private var firstFrameTimeSeconds: Double = 0.0

    /**
     * Choreographer is used to synchronize the animation with the display refresh rate.
     */
    var choreographer: Choreographer? = null

    /**
     * The name of the page currently being tracked.
     */
    private var pageName: String? = null

    /**
     * The time when the tracking started.
     */
    private var startTrackingTime: Long? = null

    /**
     * Starts tracking frame rate for a given page.
     * @param page The name of the page to start tracking.
     * @param timeLimitSeconds The desired duration of tracking in seconds.
     * @param force Whether to force tracking regardless of sampling criteria.
     */
    open fun startTracking(page: String, timeLimitSeconds: Double = 0.0, force: Boolean = false) {
        // A running session is reported before the new one starts.
        if (isRunning) {
            stopTracking()
        }

        // Unless forced, only a sample of sessions run; otherwise isRunning stays false and frames
        // are ignored.
        if (force || isSampled()) {
            pageName = page
            isRunning = true
            // A limit of 0.0 means pick one of TIME_PERIODS at random.
            this.timeLimitSeconds = if (timeLimitSeconds == 0.0) {
                TrackerConstants.TIME_PERIODS.random(Random).toDouble()
            } else {
                timeLimitSeconds
            }
            startTrackingTime = Date().time
        }
    }

    /**
     * Stops the current tracking session.
     * Resets running flag and all other variables and handles the event that tracking has stopped.
     */
    fun stopTracking() {
        if (isRunning.not()) {
            return
        }

        val currentTime = Date().time
        // Wall-clock milliseconds; 0 if no start time was recorded.
        val trackingDuration = startTrackingTime?.let { currentTime - it }.orZero()

        // Reported before the reset below, since the event reads timeLimitSeconds and the frame
        // totals.
        handleTrackingStopped(pageName ?: "", trackingDuration)
        startTrackingTime = null
        isRunning = false
        currentSecondStart = 0.0
        framesThisSecond = 0
        actualFrames = 0.0
        expectedFrames = 0.0
        previousTimeSeconds = 0.0
        timeLimitSeconds = 0.0
        firstFrameTimeSeconds = 0.0
        choreographer = null
    }

    /**
     * Tracks frame rate for a given frame time and target frame rate.
     * @param frameTimeSeconds The time of the frame in seconds.
     * @param targetFrameRate The target frame rate.
     */
    fun trackFrame(frameTimeSeconds: Double, targetFrameRate: Double) {
        if (isRunning.not()) {
            return
        }

        // 0.0 marks no first frame yet; elapsed time for the limit is measured from it.
        if (firstFrameTimeSeconds == 0.0) {
            firstFrameTimeSeconds = frameTimeSeconds
        }

        /** See if we need to process frames that have been rendered this second **/

        when {
            currentSecondStart == 0.0 -> {
                /** If there's no second start time, start a new second. **/
                currentSecondStart = frameTimeSeconds
                framesThisSecond = 1
            }
            // Only whole seconds add to the totals, e.g. 57 frames in a second at 60 Hz add 57
            // actual and 60 expected. The closing frame itself is not counted; the next frame
            // opens a new window.
            frameTimeSeconds - currentSecondStart >= 1 -> {
                /** Else if we have been counting frames for longer than 1 second. **/
                actualFrames += framesThisSecond
                expectedFrames += targetFrameRate
                currentSecondStart = 0.0
                framesThisSecond = 0
            }
            else -> {
                /** Otherwise we can do nothing besides increment the frame counter. **/
                framesThisSecond += 1
            }
        }

        // A limit of 0 or less never stops tracking from here.
        if (timeLimitSeconds > 0) {
            val elapsed = frameTimeSeconds - firstFrameTimeSeconds
            if (elapsed >= timeLimitSeconds) {
                stopTracking()
            }
        }
    }

    /**
     * Handles the event that tracking has stopped.
     * @param page The name of the page that was being tracked.
     * @param trackingDuration The duration of the tracking.
     */
    private fun handleTrackingStopped(page: String, trackingDuration: Long) {
        // No whole second was measured, so there is no percentage to report.
        if (expectedFrames == 0.0) {
            return
        }
        // E.g. 540 actual of 600 expected gives 0.1, reported as 10.0 percent.
        val fractionDropped = 1.0 - (actualFrames / expectedFrames)
        val fractionDroppedValue = fractionDropped * FRACTION_TO_PERCENTAGE

        /** When actual (observed) frame rate exceeds the target, act as though zero frames were dropped. **/
        val adjustedFractionDroppedValue = if (fractionDroppedValue < 0) {
            0.0
        } else {
            fractionDroppedValue
        }

        // Duration is sent in seconds: 4500 ms becomes 4.5.
        val properties = mapOf(
                PROP_PAGE to page,
                PROP_VALUE to adjustedFractionDroppedValue,
                PROP_DURATION to (trackingDuration.toDouble() / 1000),
                FRAME_RATE_TRACKING_EXPECTED_DURATION to timeLimitSeconds
        )

        trackingCoordinator.trackEvent(
                TrackingHelper.buildOmnomTrackEvent(FRAME_RATE_EVENT_NAME, properties
                )
        )
    }

    /**
     * Determines whether an event should be sampled with a certain probability.
     * @return True if the event should be sampled, false otherwise.
     */
    private fun isSampled() = Random.nextInt(100) < TrackerConstants.TRACKABLE_PROBABILITY_PERCENT

    private fun Long?.orZero(): Long = this ?: 0L

    companion object {
        /**
         * Double so that dividing Long nanoseconds yields fractional seconds.
         */
        const val NANOS_PER_SECOND: Double = 1.0 * 1000 * 1000 * 1000

        private const val FRAME_RATE_EVENT_NAME = "ViewPerformance"

        private  const val PROP_PAGE = "Page"
        private  const val PROP_VALUE = "PercentFramesDropped"
        private  const val PROP_DURATION = "FrameRateTrackingDuration"
        private const val FRAME_RATE_TRACKING_EXPECTED_DURATION = "FrameRateTrackingExpectedDuration"

        private const val FRACTION_TO_PERCENTAGE = 100.0
    }
}
