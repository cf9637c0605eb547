/*
 * Draws a win bubble for the jackpot at an index, taking the win amount from the map entry keyed
 * by its id.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import androidx.compose.foundation.lazy.LazyItemScope

// Shows a win bubble for a jackpot only when another user has won it.
class BubbleRowOtherUserWonItemContent(
    private val items: List<Any?>,
    private val otherUserJackpotWinsMap: Map<Any?, Any?>
) {
    @Composable
    fun invoke(
        gridItemScope: LazyItemScope,
        index: Int
    ) {
        // Elements must be PlayerJackpotModelV2 or the cast throws, and an id absent from the map
        // draws nothing.
        val otherUserWin = otherUserJackpotWinsMap.get((items[index] as PlayerJackpotModelV2).id) as JackpotWon?
        if (otherUserWin != null) {
            JackpotWinBubbleCell(items[index] as PlayerJackpotModelV2, otherUserWin.amount, true)
        }
    }
}
