/*
 * Click handler for one matched game in a ranked list. Each tap dispatches a launch action for the
 * tapped game, then a marketing tracking action with the game's rank, the jackpot id and the
 * in-game flag.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import androidx.compose.runtime.State

internal class MatchedGamesIndexedClick(
    private val dispatch: (Action) -> Unit,
    private val gameId: String,
    private val currentGameId: State<String?>,
    private val rank: Int,
    private val jackpotId: String,
    private val inGame: Boolean
) : () -> Unit {
    override fun invoke() {
        // Launch is dispatched before tracking, so the store sees LaunchGame first on every tap.
        this.dispatch.invoke(JackpotCellActions.LaunchGame(this.gameId, "JackpotCell Matched Game Tapped"))
        // Tracking sends the tapped gameId, whether or not a game is currently open.
        this.dispatch.invoke(
            JackpotCellActions.TrackMarketingJackpotCellGameTap(
                this.gameId,
                this.rank,
                this.jackpotId,
                this.inGame
            )
        )
    }
}
