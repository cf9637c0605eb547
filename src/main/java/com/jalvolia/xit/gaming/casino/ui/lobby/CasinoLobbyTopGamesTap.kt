/*
 * Tile-tap callback for the top-games widget that forwards the tapped guid to gameTileTapped.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyTopGamesTap(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: State<DynamicCategoryModel?>,
    private val lobbyDispatch: (Action) -> Unit
) : Function1<String, Unit> {
    override fun invoke(gameGuid: String) {
        // The category is read from State at tap time; position is always 1.
        gameTileTapped(lobbyDispatch, gameGuid, index, 1, widget, category.value)
    }

}
