/*
 * Binds a widget's lobby index, the widget and a dynamic category to a tile tap callback that
 * receives a game guid and element position.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

private class DynamicCategoryTileTapHandler(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit,
) : (String, Int) -> Unit {
    override fun invoke(guid: String, elementIndex: Int) {
        // Passes the category where the other tap handlers pass null.
        gameTileTapped(lobbyDispatch, guid, index, elementIndex, widget, category)
    }
}
