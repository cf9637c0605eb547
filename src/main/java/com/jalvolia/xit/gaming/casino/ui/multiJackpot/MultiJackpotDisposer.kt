/*
 * An effect result whose dispose sends ClearAllJackpotTempData through the supplied dispatch, and
 * nothing is sent before Compose calls dispose.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import androidx.compose.runtime.DisposableEffectResult

internal class MultiJackpotDisposer(
    private val multiJackpotDispatch: (Action) -> Unit
) : DisposableEffectResult {
    override fun dispose() = multiJackpotDispatch(MultiJackpotDataActions.ClearAllJackpotTempData)
}
