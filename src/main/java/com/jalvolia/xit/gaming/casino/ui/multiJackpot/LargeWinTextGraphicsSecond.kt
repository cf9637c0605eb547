package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated text value to the graphics layer; same mapping as
 * [LargeWinTextGraphics].
 */
internal class LargeWinTextGraphicsSecond(private val textState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Identical to LargeWinTextGraphics; n0 and N always receive the same value.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(textState.value)
        graphicsLayer.N(textState.value)
    }
}
