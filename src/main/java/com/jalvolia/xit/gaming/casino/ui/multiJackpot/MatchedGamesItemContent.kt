/*
 * Composable content for a single matched game without an index. It remembers a click handler
 * built from the game id, dispatcher, jackpot id and in-game flag, then draws a bannerless game
 * cell with it. Unlike the indexed variant, it passes no rank, uses its own secondary action and
 * sets one flag to true.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvolia.xit.gaming.casino.ui.common.GameCellWithoutJackpotBanner
import androidx.compose.foundation.lazy.LazyItemScope

internal class MatchedGamesItemContent(
    private val gameId: String,
    private val dispatch: (Action) -> Unit,
    private val jackpotId: String,
    private val inGame: Boolean
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            // The handler is recreated only when one of these four keys changes.
            val onClick = remember(dispatch, gameId, jackpotId, inGame) {
                MatchedGamesItemClick(dispatch, gameId, jackpotId, inGame)
            }
            GameCellWithoutJackpotBanner(
                gameId,
                onClick as () -> Unit,
                MatchedGamesItemSecondaryAction,
                null,
                false,
                0.0f,
                0.0f,
                null,
                false,
                false,
                false,
                true,
                false,
                false,
                false,
            )
    }
}
