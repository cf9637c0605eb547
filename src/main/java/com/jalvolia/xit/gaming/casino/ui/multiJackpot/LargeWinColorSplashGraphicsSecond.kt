package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated color splash value to the graphics layer; same mapping as
 * [LargeWinColorSplashGraphicsFirst].
 */
internal class LargeWinColorSplashGraphicsSecond(private val colorSplashState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * Reads the state once per call, just as LargeWinColorSplashGraphicsFirst does, feeding n0 and
     * N alike.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = colorSplashState.value
        graphicsLayer.scaleY = colorSplashState.value
    }
}
