package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext

/**
 * Get current user jackpot wins, all of them in the jackpot hub, otherwise only those linked to the game.
 * The list is ordered by jackpot win amount (descending).
 */
internal class CurrentUserJackpotWinsSelector(
    private val jackpotContext: JackpotContext,
    private val gameGuid: String,
) : (MultiJackpotState) -> List<JackpotWon> {

    override fun invoke(state: MultiJackpotState): List<JackpotWon> {
        // In the hub every win is kept; elsewhere only wins whose linkedGameIds contain gameGuid.
        return if (jackpotContext == JackpotContext.JackpotHub) {
            // sortedWith returns a new list, so the order in state is untouched.
            state.currentUserJackpotWins.sortedWith(CurrentUserHubWinsComparator())
        } else {
            // The filter runs before the sort; no matching wins gives an empty list.
            state.currentUserJackpotWins.filter {
                it.linkedGameIds.contains(gameGuid)
            }.sortedWith(CurrentUserGameWinsComparator())
        }
    }
}
