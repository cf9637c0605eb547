package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated text value to the graphics layer.
 */
internal class MediumWinTextGraphics(private val textState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Both n0 and N take the same text value on each call.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = textState.value
        graphicsLayer.scaleY = textState.value
    }
}
