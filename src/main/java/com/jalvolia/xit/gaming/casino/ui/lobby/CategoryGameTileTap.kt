/*
 * Binds a widget's index, the widget and its category, so that a game tile's tap (the game guid
 * and its position in the row) is passed on to gameTileTapped through lobbyDispatch.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CategoryGameTileTap(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(guid: String, itemIndex: Int) {
        gameTileTapped(lobbyDispatch, guid, index, itemIndex, widget, category)
    }
}
