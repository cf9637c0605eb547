/*
 * A no-argument callback that dispatches SetShowFullScreenWin(false) to the multi-jackpot store.
 * Unlike DismissMultiJackpotBanner, it leaves the banner and the list expansion untouched.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import kotlin.jvm.functions.Function0

internal class HideMultiJackpotFullScreenWin(private val multiJackpotDispatch: (Action) -> Unit) : Function0<Unit> {
    override fun invoke() {
        multiJackpotDispatch(
            MultiJackpotDataActions.SetShowFullScreenWin(
                false
            )
        )
    }
}
