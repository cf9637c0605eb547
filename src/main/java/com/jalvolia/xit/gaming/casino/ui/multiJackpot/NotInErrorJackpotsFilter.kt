/*
 * Passes a player jackpot only when its id is absent from the error jackpots of the given
 * multi-jackpot state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private class NotInErrorJackpotsFilter(
    private val state: MultiJackpotState
) : (PlayerJackpotModelV2) -> Boolean {
    override fun invoke(it: PlayerJackpotModelV2): Boolean =
        !state.errorJackpots.contains(it.id)
}
