package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

/**
 * Applies the animated coins value to the graphics layer.
 */
internal class MediumWinCoinsGraphics(private val coinsState: State<Float>) : (GraphicsLayerScope) -> Unit {
    /**
     * n0 and N always get one identical value from the coins state.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = coinsState.value
        graphicsLayer.scaleY = coinsState.value
    }
}
