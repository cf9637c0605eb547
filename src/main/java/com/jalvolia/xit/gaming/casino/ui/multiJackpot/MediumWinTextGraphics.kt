package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated text value to the graphics layer.
 */
internal class MediumWinTextGraphics(private val textState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Both n0 and N take the same text value on each call.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(textState.value)
        graphicsLayer.N(textState.value)
    }
}
