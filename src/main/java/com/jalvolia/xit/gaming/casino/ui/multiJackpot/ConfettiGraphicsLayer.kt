/*
 * Scales a graphics layer evenly on both axes from one float state, so X and Y scale always match.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1

private class ConfettiGraphicsLayer(private val confettiState: State<Float>) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The state is read on every call, so each invocation applies the current value.
        graphicsLayer.scaleX = confettiState.value
        graphicsLayer.scaleY = confettiState.value
    }
}
