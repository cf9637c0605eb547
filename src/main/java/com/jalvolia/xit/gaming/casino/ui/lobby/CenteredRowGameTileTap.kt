/*
 * Tap handler for a game tile in a centered row that either opens the game or scrolls the row.
 * isCenter is fixed when the object is built, so the choice reflects the tile's status at that
 * time.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.LazyListState
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.util.centerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CenteredRowGameTileTap(
    private val isCenter: Boolean,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val coroutineScope: CoroutineScope,
    private val lobbyDispatch: (Action) -> Unit,
    private val listState: LazyListState,
    private val globalIndex: Int,
) : (String, Int) -> Unit {
    // Only the centered tile opens the game; any other tile is scrolled to the center first.
    override fun invoke(guid: String, position: Int) = if (isCenter) {
        gameTileTapped(lobbyDispatch, guid, index, position, widget, category)
    } else {
        coroutineScope.launch {
            // A negative globalIndex is clamped, so -1 scrolls to item 0.
            listState.centerItem(globalIndex.coerceAtLeast(0))
        }
        // Keeps both branches Unit; otherwise the launched Job would be the result and the
        // override would no longer return Unit.
        Unit
    }
}
