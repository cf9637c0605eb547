package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated color splash value to the graphics layer.
 */
internal class LargeWinColorSplashGraphicsFirst(private val colorSplashState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * The same current state value goes to both n0 and N, so they always match.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = colorSplashState.value
        graphicsLayer.scaleY = colorSplashState.value
    }
}
