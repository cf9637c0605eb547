/*
 * Multi-jackpot-state reducer that leaves state untouched, returning its first argument for any
 * action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object JackpotMultiTierCellPreviewStoreReducer : (MultiJackpotState, Action) -> MultiJackpotState by { state, _ ->
    state
}
