/*
 * Function object that reads largeJackpotWin from the state; it gives null when the state holds no
 * large win.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object MultiJackpotToastViewJackpotWin : (MultiJackpotState) -> JackpotWon? {
    override fun invoke(state: MultiJackpotState): JackpotWon? = state.largeJackpotWin
}
