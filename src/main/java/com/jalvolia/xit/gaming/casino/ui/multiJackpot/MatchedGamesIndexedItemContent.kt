/*
 * Composable renderer for each row of a lazy list of matched game ids. For each index it builds a
 * remembered click handler with a one-based rank and draws a game cell without a jackpot banner.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvolia.xit.gaming.casino.ui.common.GameCellWithoutJackpotBanner
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope

class MatchedGamesIndexedItemContent(
    private val items: List<String>,
    private val dispatch: (Action) -> Unit,
    private val currentGameId: State<String?>,
    private val jackpotId: String,
    private val inGame: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemsScope: LazyItemScope, index: Int) {
            // The index must be within 0 until items.size, or the lookup throws.
            val gameId = items[index]
            val rank = index + 1
            // The remember call is keyed on every handler input, so the handler is rebuilt only
            // when one of them changes. For example, if a game moves from index 0 to index 1, its
            // rank changes from 1 to 2 and a new handler is created.
            val onClick = remember(dispatch, gameId, currentGameId, rank, jackpotId, inGame) {
                MatchedGamesIndexedClick(dispatch, gameId, currentGameId, rank, jackpotId, inGame)
            }
            // The secondary action here is the no-op handler.
            GameCellWithoutJackpotBanner(
                gameId,
                onClick as () -> Unit,
                MatchedGamesIndexedNoOp,
                null,
                false,
                0.0f,
                0.0f,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
            )
    }
}
