/*
 * Binds a tile's index, widget, category and dispatcher so a (guid, position) tap callback
 * forwards straight to gameTileTapped; unlike the info-modal adapters, it carries no lobby State.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobby9TileTap17(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit,
) : (String, Int) -> Unit {
    override fun invoke(guid: String, position: Int) =
        gameTileTapped(lobbyDispatch, guid, index, position, widget, category)
}
