package com.jalvolia.marketingplatformsdk.core.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private const val SHIMMER_DURATION_MS = 800
private const val SHIMMER_TARGET = 1000f

/**
 * Hands [content] a moving gradient brush made from [color], for loading placeholders to paint
 * with. The band sweeps along the diagonal and back for as long as the placeholder is shown.
 */
@Composable
fun ShimmerEffect(
    color: Color,
    content: @Composable (Brush) -> Unit
) {
    // Stronger edges around a fainter middle make the highlight band.
    val shimmerColors = listOf(
        color.copy(alpha = 0.6f),
        color.copy(alpha = 0.2f),
        color.copy(alpha = 0.6f)
    )

    val transition = rememberInfiniteTransition(label = "shimmer")
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = SHIMMER_TARGET,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = SHIMMER_DURATION_MS),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shimmerTranslate"
    )

    content(
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translate, y = translate)
        )
    )
}
