package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated confetti value to the graphics layer.
 */
internal class LargeWinConfettiGraphics(private val confettiState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * The confetti value is passed unchanged to both n0 and N.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(confettiState.value)
        graphicsLayer.N(confettiState.value)
    }
}
