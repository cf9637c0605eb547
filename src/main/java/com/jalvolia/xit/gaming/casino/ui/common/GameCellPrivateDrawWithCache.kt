/*
 * Darkens the lower two thirds of a cell's drawn content. A vertical gradient from transparent to
 * black runs from one third of the layout height down to the bottom. GameCellPrivateDrawGradient
 * draws the content first and then multiplies the gradient over it. For a cell 300px high, the top
 * 100px stay unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal object GameCellPrivateDrawWithCache : Function1<CacheDrawScope, DrawResult> {
    override operator fun invoke(onDrawWithContentLayout: CacheDrawScope): DrawResult {
        // configure gradient brush
        val gradient = Brush.verticalGradient(
            colors = listOf(Color.Transparent, Color.Black),
            startY = onDrawWithContentLayout.size.height / 3,
            endY = onDrawWithContentLayout.size.height
        )

        // draw content, then apply gradient with blend mode
        return onDrawWithContentLayout.onDrawWithContent(
            GameCellPrivateDrawGradient(gradient = gradient)
        )
    }
}
