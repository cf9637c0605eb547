/*
 * Tap callback for a lobby tile that flags whether the tile counts as large before forwarding to
 * gameTileTapped.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyLargeTileTap(
    private val properties: MutableMap<String, Any>,
    private val guids: List<String>,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit
) : Function2<String, Int, Unit> {
    /**
     * Example: 27 guids give a bound of 27 / 9 = 3, so positions 0 to 3 are large; with under 9
     * guids only position 0 is. The map is updated in place.
     */
    override fun invoke(gameGuid: String, position: Int) {
        // Tiles within the first ninth of the list count as large.
        properties["IsLargeTile"] = if (position <= guids.size / 9) "True" else "False"
        gameTileTapped(lobbyDispatch, gameGuid, index, position, widget, category, properties)
    }

}
