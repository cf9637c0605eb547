/*
 * Builds a no-argument callback that dispatches a game-tap tracking action for one game and
 * jackpot.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions

private class MatchedGamesTrackTapAction(
    private val dispatch: (Action) -> Unit,
    private val gameId: String,
    private val jackpotId: String,
    private val inGame: Boolean,
) : () -> Unit by {
    /**
     * The second argument is always the literal 0, whatever the game or jackpot.
     */
    dispatch(JackpotCellActions.TrackMarketingJackpotCellGameTap(gameId, 0, jackpotId, inGame))
}
