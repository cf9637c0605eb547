/*
 * Unregisters a global layout listener from its view tree observer when the owning Compose
 * DisposableEffect is disposed.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutListenerDisposer(private val viewTreeObserver: ViewTreeObserver, private val globalListener: ViewTreeObserver.OnGlobalLayoutListener): DisposableEffectResult {
    override fun dispose() {
        // Removal needs the same listener instance that was registered.
        viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
    }

}
