/*
 * Provides Compose Modifier extensions that decorate a composable: a canvas drop shadow behind the
 * content, and gradient overlays at list edges. The shadow builds an outline from the shape at the
 * content size plus spread, then paints it through a framework Paint with an optional blur mask.
 * The gradient modifiers use composed so each call site keeps its own animated Dp state. Their
 * fades grow in while the LazyListState reports more content in that direction, and they are drawn
 * over the content after it is drawn.
 */
package com.jalvolia.xit.gaming.casino.util

import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_0
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_100

fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(0.25f),
    blur: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
) = drawBehind {

            // Spread is added once to width and height from the same origin, so the shadow grows
            // only toward the right and bottom. For example, 100x50 px with 4dp spread at density
            // 2 gives 108x58 px.
            val shadowSize = Size(
                spread.toPx() + this.size.width, spread.toPx() + this.size.height
            )
            val shadowOutline = shape.createOutline(shadowSize, layoutDirection, this)
            val shadowPaint = Paint().also {
                it.color = color
            }

            // With zero or negative blur no mask filter is set, so the shadow keeps hard edges.
            if (blur.toPx() > 0) {
                shadowPaint.asFrameworkPaint().maskFilter =
                    (BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL))
            }

            // save and restore bracket the translate so the offset moves only the shadow, not
            // later drawing in this scope.
            drawIntoCanvas {
                it.save()
                it.translate(offsetX.toPx(), offsetY.toPx())
                it.drawOutline(shadowOutline, shadowPaint)
                it.restore()
            }
        }

fun Modifier.scrollBottomGradient(listState: LazyListState) = composed {
    // Animates between 48dp and 0dp, so the fade eases away when the list reaches its end instead
    // of vanishing at once.
    val fadeBottom by animateDpAsState(
        if (listState.canScrollForward) {
            48.dp
        } else {
            0.dp
        }, label = "Fade Bottom",
    )

    drawWithContent {
        drawContent()
        // The black-to-transparent gradient runs upward from the bottom edge. Its stop is
        // fadeBottom over the height: 48dp at density 2 on a 480px list gives 0.2, a 96px fade.
        drawRect(
            brush = Brush.linearGradient(
                colorStops = arrayOf(
                    0f to Color.Black,
                    fadeBottom.toPx() / size.height to Color.Transparent,
                ),
                start = Offset(0f, size.height),
                end = Offset.Zero,
            ),
        )
    }
}


fun Modifier.scrollSideGradient(lazyListState: LazyListState) = composed {
    // fadeStart follows canScrollBackward and fadeEnd follows canScrollForward, so each edge shows
    // its fade only when items lie beyond it.
    val fadeStart by animateDpAsState(
        if (lazyListState.canScrollBackward) {
            32.dp
        } else {
            0.dp
        }, label = "Fade Start",
    )
    val fadeEnd by animateDpAsState(
        if (lazyListState.canScrollForward) {
            32.dp
        } else {
            0.dp
        }, label = "Fade End",
    )

    drawWithContent {
        drawContent()
        // Left fade runs rightward from Offset.Zero. Its stop is fadeStart over the width: 32dp at
        // density 3 on 960px gives 0.1. The rect alpha of 0.8 stacks with the color's own 0.8.
        drawRect(
            brush = Brush.linearGradient(
                colorStops = arrayOf(
                    0f to JACKPOT_BAR_COLOR_0 . copy (0.8f),
                    fadeStart.toPx() / size.width to Color.Transparent,
                ),
                start = Offset.Zero,
                end = Offset(size.width, 0f),
            ),
            alpha = 0.8f,
        )
        // Right fade mirrors the left one from the right edge, without the extra rect alpha.
        drawRect(
            brush = Brush.linearGradient(
                colorStops = arrayOf(
                    0f to JACKPOT_BAR_COLOR_100.copy(0.8f),
                    fadeEnd.toPx() / size.width to Color.Transparent,
                ),
                start = Offset(size.width, 0f),
                end = Offset.Zero,
            ),
        )
    }
}
