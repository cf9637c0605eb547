/*
 * Runs a carousel fling that decays a reduced velocity and scrolls by half of each decay step. It
 * counts the frames and notifies a callback when the decay ends. Leftover velocity is returned.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.MotionDurationScale
import kotlin.math.abs
import kotlinx.coroutines.withContext

class JumboCarouselFlingBehavior(
    private val flingDecay: DecayAnimationSpec<Float>,
    private val scrollCallBack: () -> Unit,
    private val motionDurationScale: MotionDurationScale = defaultScrollMotionDurationScale,
) : FlingBehavior {

    /**
     * Counts the frames animated in the latest fling and is reset to zero when each fling starts.
     */
    var lastAnimationCycleCount = 0

    override suspend fun ScrollScope.performFling(
        initialVelocity: Float
    ): Float {
        lastAnimationCycleCount = 0
        return withContext(motionDurationScale) {
            // Velocities of magnitude 1 or less skip the animation and are returned unconsumed.
            if (abs(initialVelocity) > 1f) {
                // The decay starts at 40% of the fling speed, so 1000 px/s becomes 400.
                val averageVelocity = initialVelocity * 0.4f
                var lastValue = 0f
                var velocityLeft = averageVelocity
                AnimationState(
                    initialValue = 0f,
                    initialVelocity = averageVelocity
                )
                    .animateDecay(flingDecay) {
                        val delta = value - lastValue
                        // Only half of each decay step scrolls, so a 10 px step moves 5 px.
                        val appliedDelta = scrollBy(delta * 0.5f)
                        lastValue = value
                        velocityLeft = velocity
                        // avoid rounding errors and stop if anything is unconsumed
                        if (abs(delta * 0.5f - appliedDelta) > 0.5f) this.cancelAnimation()
                        lastAnimationCycleCount++
                    }
                // Runs once the decay finishes or is cancelled, before the remaining velocity is
                // returned.
                scrollCallBack.invoke()
                velocityLeft
            } else {
                initialVelocity
            }
        }
    }
}

/**
 * Scroll animations run at normal speed unless the platform scales them.
 */
private val defaultScrollMotionDurationScale = object : MotionDurationScale {
    override val scaleFactor: Float
        get() = 1f
}
