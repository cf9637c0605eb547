package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import z.g_2

class ItemsLambda12(
    private val items: List<Any?>
) {
    @Composable
    fun invoke(
        gridItemScope: g_2,
        index: Int
    ) {
        // Unlike ItemsLambda8, a null item throws here instead of being skipped.
        val item = items[index] as PlayerJackpotModelV2
        JackpotBubbleCell(
            item,
            g_2.b(gridItemScope)
        )
    }
}
