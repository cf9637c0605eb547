/*
 * Multi-jackpot-state reducer returning the incoming state as is, with the action always ignored.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object JackpotSingleTierCellPreviewStoreReducer : (MultiJackpotState, Action) -> MultiJackpotState by { state, _ ->
    state
}
