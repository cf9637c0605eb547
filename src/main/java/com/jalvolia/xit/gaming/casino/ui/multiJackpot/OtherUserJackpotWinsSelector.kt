package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext

/**
 * Get other user jackpot wins, outside the jackpot hub only those linked to the current game.
 * The list is ordered by jackpot win amount (descending).
 */
internal class OtherUserJackpotWinsSelector(
    private val jackpotContext: JackpotContext,
    private val gameGuid: String,
) : (MultiJackpotState) -> List<JackpotWon> {

    override fun invoke(state: MultiJackpotState): List<JackpotWon> {
        // In the hub every win is kept; elsewhere only wins whose linkedGameIds contain gameGuid.
        return if (jackpotContext == JackpotContext.JackpotHub) {
            // sortedWith returns a new list, so the order in state is untouched.
            state.otherUserJackpotWins.sortedWith(OtherUserHubWinsComparator())
        } else {
            state.otherUserJackpotWins.filter {
                it.linkedGameIds.contains(gameGuid)
            }.sortedWith(OtherUserGameWinsComparator())
        }
    }
}
