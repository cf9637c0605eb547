/*
 * Applies one float state as the same horizontal and vertical scale of a graphics layer.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1

private class TextGraphicsLayer(private val textState: State<Float>) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Both axes read the same value, keeping the scale uniform.
        with(graphicsLayer) {
            scaleX = textState.value
            scaleY = textState.value
        }
    }
}
