/*
 * The effect body for a Compose DisposableEffect ignores its scope and returns a
 * MultiJackpotDisposer, so ClearAllJackpotTempData is dispatched when the effect is disposed.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class MultiJackpotDisposableEffect(
    private val multiJackpotDispatch: (Action) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return MultiJackpotDisposer(multiJackpotDispatch)
    }
}
