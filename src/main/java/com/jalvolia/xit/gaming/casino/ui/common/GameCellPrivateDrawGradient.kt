package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Content is drawn first so that Multiply darkens the image below rather than blending onto an
 * empty canvas.
 */
internal class GameCellPrivateDrawGradient(
    private val gradient: Brush
) : Function1<ContentDrawScope, Unit> {
    override operator fun invoke(onDrawWithContent: ContentDrawScope) {
        // draw underlying content of layout (image)
        onDrawWithContent.drawContent()

        // draw gradient layer on top
        onDrawWithContent.drawRect(gradient, blendMode = BlendMode.Multiply)
    }
}
