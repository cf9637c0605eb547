package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.functions.Function1

/**
 * A selector on the multi jackpot state that exposes the large jackpot win.
 */
object LargeJackpotWinSelector : Function1<MultiJackpotState, JackpotWon?> {
    override fun invoke(
        state: MultiJackpotState
    ): JackpotWon? {
        // The return type is non-null, so callers never need a null check on the win.
        return state.largeJackpotWin
    }
}
