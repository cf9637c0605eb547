package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated color splash value to the graphics layer.
 */
internal class LargeWinColorSplashGraphicsFirst(private val colorSplashState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * The same current state value goes to both n0 and N, so they always match.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(colorSplashState.value)
        graphicsLayer.N(colorSplashState.value)
    }
}
