package com.jalvolia.accountplatform.core.component

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

const val ANIMATION_DURATION = 800
/**
 * A composable function that creates a shimmering effect with a linear gradient animation.
 *
 * @param color The base color used for the shimmering effect.
 * @param showShimmer A flag indicating whether to show the shimmering effect or not.
 *        Defaults to `false`.
 * @param targetValue The end value for the width of the shimmering gradient.
 *        Defaults to 1000.0f.
 * @param content A composable function driven by the animation.
 *                This composable should be configured to utilize the provided [Brush].
 *
 * The shimmering effect is achieved through the animation of a linear gradient that moves
 * across the width of the composable, driven by the given `color`.
 */
@Composable
fun ShimmerEffect(
    color: Color,
    showShimmer: Boolean = false,
    targetValue: Float = 1000f,
    content: @Composable (Brush) -> Unit
) {
    // When off, content still gets a fully transparent brush so callers can draw with it
    // unconditionally; returning here also skips starting the infinite transition.
    if (!showShimmer) {
        content(
            Brush.linearGradient(
                listOf(Color.Transparent, Color.Transparent),
                start = Offset.Zero,
                end = Offset.Zero
            )
        )
        return
    }

    // Opaque-ish edges around a fainter middle give the moving highlight band.
    val shimmerColors = listOf(
        color.copy(alpha = 0.6f),
        color.copy(alpha = 0.2f),
        color.copy(alpha = 0.6f)
    )

    val transition: InfiniteTransition = rememberInfiniteTransition()
    // Runs 0 to targetValue in 800 ms, then back in reverse, so one full sweep cycle takes 1600
    // ms.
    val translateAnimation: State<Float> = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = ANIMATION_DURATION),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The gradient grows along the diagonal; at value 500 it spans (0,0) to (500,500).
    val mask = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )

    content(mask)
}
