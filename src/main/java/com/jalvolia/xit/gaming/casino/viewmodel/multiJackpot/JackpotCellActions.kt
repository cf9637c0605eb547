/*
 * Closed set of jackpot cell actions, all implementing the redux Action type so they pass through
 * store middleware. The blank line splits four actions about wins, taps, game launch and terms
 * from three that set the jackpot id, current game id or expansion.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.redux.Action

sealed interface JackpotCellActions : Action {
    data class DismissWin(val jackpotWinId: String) : JackpotCellActions
    data class TrackMarketingJackpotCellGameTap(
        val currentGameId: String,
        val gameRank: Int,
        val jackpotId: String,
        val inGame: Boolean
    ) : JackpotCellActions
    data class LaunchGame(val gameId: String, val context: String) : JackpotCellActions
    data class OpenJackpotTerms(val jackpotId: String) : JackpotCellActions

    data class SetJackpotId(val jackpotId: String) : JackpotCellActions
    data class SetCurrentGameId(val gameId: String) : JackpotCellActions
    data class ChangeExpansion(
        val isExpanded: Boolean,
        val jackpotCellRank: Int,
        val inGame: Boolean
    ) : JackpotCellActions
}
