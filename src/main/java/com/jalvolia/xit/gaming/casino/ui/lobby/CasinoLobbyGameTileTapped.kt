/*
 * Adapts a (position, guid) tile callback into a gameTileTapped call for one widget, with its row
 * index and dispatcher bound at construction.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import androidx.compose.runtime.State

/**
 * Wraps [gameTileTapped] for a selected widget item tile
 */
class CasinoLobbyGameTileTapped(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val categoryDelegate: State<DynamicCategoryModel?>,
    private val lobbyDispatch: (Action) -> Unit,
) : Function2<Int, String, Unit> {
    override fun invoke(position: Int, guid: String) {
        // The category comes from categoryDelegate.value on every tap, so a later change to that
        // State reaches the next call.
        gameTileTapped(
            lobbyDispatch,
            guid,
            index,
            position,
            widget,
            categoryDelegate.value,
        )
    }
}
