package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import h1.GraphicsLayerScope
import r0.State

/**
 * Applies the animated color splash value to the graphics layer; same mapping as
 * [MediumWinColorSplashGraphicsFirst].
 */
internal class MediumWinColorSplashGraphicsSecond(private val colorSplashState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Same as MediumWinColorSplashGraphicsFirst; both n0 and N get the current state value.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n0(colorSplashState.value)
        graphicsLayer.N(colorSplashState.value)
    }
}
