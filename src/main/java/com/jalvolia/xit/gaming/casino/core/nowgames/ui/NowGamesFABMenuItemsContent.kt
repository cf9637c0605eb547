/*
 * Supplies a lazy list's item content: each call looks up the game at the given index and draws
 * one NowGamesFABMenuItem with the shared width and callbacks.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource

// Item content of the menu list: one menu item per game.
class NowGamesFABMenuItemsContent(
    private val items: List<NowGamesModel>,
    private val menuItemWidth: Int,
    private val menuItemClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    private val onSizeChanged: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items; an index past the end throws IndexOutOfBoundsException,
        // so the list's item count must equal items.size.
        val item = items[index]
        // A constant false goes in as the second argument for every item.
        NowGamesFABMenuItem(
            menuItemWidth,
            false,
            item,
            menuItemClicked,
            onSizeChanged,
        )
    }
}
