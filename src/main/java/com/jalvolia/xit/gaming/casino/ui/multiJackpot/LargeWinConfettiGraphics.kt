/*
 * Scales a graphics layer uniformly by the current confetti animation value.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated confetti value to the graphics layer.
 */
internal class LargeWinConfettiGraphics(private val confettiState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Both axes take the same value on each call, so 0.5 draws the content at half width and half
     * height.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = confettiState.value
        graphicsLayer.scaleY = confettiState.value
    }
}
