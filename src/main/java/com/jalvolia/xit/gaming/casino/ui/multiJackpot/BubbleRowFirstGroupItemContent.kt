/*
 * Draws the element at an index as a jackpot bubble cell, animated through the lazy item scope's
 * animateItem modifier.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import androidx.compose.foundation.lazy.LazyItemScope

class BubbleRowFirstGroupItemContent(
    private val items: List<Any?>
) {
    @Composable
    fun invoke(
        gridItemScope: LazyItemScope,
        index: Int
    ) {
        // Null elements draw nothing, and elements of any other type make the cast throw.
        val item = items[index] as JackpotModelV2?
        if (item != null) {
            JackpotBubbleCell(
                item,
                with(gridItemScope) { Modifier.animateItem() }
            )
        }
    }
}
