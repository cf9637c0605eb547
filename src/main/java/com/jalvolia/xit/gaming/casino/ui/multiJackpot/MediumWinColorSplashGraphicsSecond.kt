package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated color splash value to the graphics layer; same mapping as
 * [MediumWinColorSplashGraphicsFirst].
 */
internal class MediumWinColorSplashGraphicsSecond(private val colorSplashState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Same as MediumWinColorSplashGraphicsFirst; both n0 and N get the current state value.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = colorSplashState.value
        graphicsLayer.scaleY = colorSplashState.value
    }
}
