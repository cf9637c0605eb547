package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import com.jalvolia.xit.gaming.casino.ui.ppw.CORNER_RADIUS
import kotlin.math.abs
import kotlin.math.max

// Scales the page down and rounds its corners as it moves away from its settled position.
fun applyPagerContentGraphicsLayer(pagerState: PagerState, graphicsLayerScope: GraphicsLayerScope) {
    // currentPageOffsetFraction stays within -0.5..0.5, so doubling its absolute value gives 0..1.
    // An offset of 0.25 gives 0.5 and a scale of 0.95.
    val pageOffset =
        derivedStateOf {
            val absPageOffset = abs(pagerState.currentPageOffsetFraction)
            return@derivedStateOf absPageOffset * 2
        }
    val scaleFactor = lerp(start = 1f, stop = 0.9f, fraction = pageOffset.value)
    graphicsLayerScope.scaleX = scaleFactor
    graphicsLayerScope.scaleY = scaleFactor
    // The radius shrinks with the page, so at scale 0.95 the corners get 95% of CORNER_RADIUS.
    graphicsLayerScope.shape = RoundedCornerShape(CORNER_RADIUS * scaleFactor)
    // The rounded shape only cuts the content when clip is on.
    graphicsLayerScope.clip = true
}

@ReadOnlyComposable
@Composable
fun Dp.dpToPx(): Float {
    // Reads the current composition's density, so this only works inside composition.
    return with(LocalDensity.current) { this@dpToPx.toPx() }
}

@ReadOnlyComposable
@Composable
fun Int.pxToDp(): Dp {
    return with(LocalDensity.current) { this@pxToDp.toDp() }
}

// Fades the text out and moves it by up to `distance` once scrolling passes `pixelsToStart`.
fun restrictedCasinoCreditsTextLayer(
    scrollState: (ScrollState),
    pixelsToStart: Float,
    distance: Float,
    graphicsLayerScope: GraphicsLayerScope
) {
    // The fade starts at scroll 0 and is clamped to 0..1. With pixelsToStart 100 and scroll 50,
    // alpha is 0.5.
    val fraction =
        derivedStateOf { max(scrollState.value / pixelsToStart, 0f).coerceAtMost(1f) }
    val alpha = lerp(
        start = 1f,
        stop = 0f,
        fraction = fraction.value
    )
    graphicsLayerScope.alpha = alpha
    // Negative, so the text moves left by the same fraction of distance.
    graphicsLayerScope.translationX = fraction.value * (-1 * distance)
}
