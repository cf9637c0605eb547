/*
 * Turns casino spins actions into a new CasinoSpinsState. Adding guids replaces the cached set,
 * clearing puts in an empty set, and any other action returns the same state.
 */
package com.jalvolia.xit.gaming.casino.redux.casinospins.reducers

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinospins.action.CasinoSpinsActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState

/**
 * Replaces the set rather than merging: guids already cached but not in the action's set are
 * dropped.
 */
private fun CasinoSpinsState.addCasinoSpinsGuidsToCache(
    action: CasinoSpinsActions.AddCasinoSpinGuidsToCache
) = copy(gameIdsWithCasinoSpins = action.gameGuidList)

private fun CasinoSpinsState.clearCasinoSpinsCache() = copy(gameIdsWithCasinoSpins = HashSet())

fun casinoSpinsReducer(): (CasinoSpinsState, Action) -> CasinoSpinsState = { state, action ->
    when (action) {
        is CasinoSpinsActions.AddCasinoSpinGuidsToCache -> state.addCasinoSpinsGuidsToCache(action)
        is CasinoSpinsActions.ClearCasinoSpinsCache -> state.clearCasinoSpinsCache()
        else -> state
    }
}
