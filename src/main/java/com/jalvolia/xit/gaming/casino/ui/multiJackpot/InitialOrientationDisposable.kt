package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.DisposableEffectResult

/**
 * A [DisposableEffectResult] that invokes [requestInitialOrientation] when it is disposed.
 */
class InitialOrientationDisposable(private val requestInitialOrientation: () -> Unit) : DisposableEffectResult {

    /**
     * Runs the callback on every disposal and adds no other cleanup.
     */
    override fun dispose() {
        requestInitialOrientation()
    }
}
