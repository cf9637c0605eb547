package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated text value to the graphics layer; same mapping as
 * [LargeWinTextGraphics].
 */
internal class LargeWinTextGraphicsSecond(private val textState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Identical to LargeWinTextGraphics; n0 and N always receive the same value.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = textState.value
        graphicsLayer.scaleY = textState.value
    }
}
