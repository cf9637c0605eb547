/*
 * Draws the jackpot bubble for the item at one index of a lazy list, and animates the bubble when
 * its place in the list changes.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import androidx.compose.foundation.lazy.LazyItemScope

class BubbleRowAvailableItemContent(
    private val items: List<Any?>
) {
    @Composable
    fun invoke(
        gridItemScope: LazyItemScope,
        index: Int
    ) {
        // Unlike BubbleRowFirstGroupItemContent, a null item throws here instead of being skipped.
        val item = items[index] as PlayerJackpotModelV2
        // animateItem is only reachable with LazyItemScope as its receiver, so the modifier is
        // built inside with(gridItemScope).
        JackpotBubbleCell(
            item,
            with(gridItemScope) { Modifier.animateItem() }
        )
    }
}
