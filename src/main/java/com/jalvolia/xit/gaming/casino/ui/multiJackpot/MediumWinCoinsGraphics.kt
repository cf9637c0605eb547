package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated coins value to the graphics layer.
 */
internal class MediumWinCoinsGraphics(private val coinsState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * n0 and N always get one identical value from the coins state.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(coinsState.value)
        graphicsLayer.N(coinsState.value)
    }
}
