/*
 * A no-argument callback that sends three actions in a fixed order: it dismisses the jackpot-won
 * banner, toggles the list expansion, and then turns off the full-screen win.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import kotlin.jvm.functions.Function0

internal class DismissMultiJackpotBanner(
    private val multiJackpotDispatch: (Action) -> Unit,
    private val gameViewDispatch: (Action) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
        // This action goes to the game-view dispatcher rather than the multi-jackpot one, so the
        // two stores are updated separately.
        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
        multiJackpotDispatch(
            MultiJackpotDataActions.SetShowFullScreenWin(
                false
            )
        )
    }
}
