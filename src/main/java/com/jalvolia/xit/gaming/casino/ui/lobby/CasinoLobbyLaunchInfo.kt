/*
 * Info-button callback for a lobby tile: it sets the same large-tile flag as
 * CasinoLobbyLargeTileTap, then opens the info modal via launchInfoModal with the tile's real
 * position, the category and the updated properties map.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyLaunchInfo(
    private val properties: MutableMap<String, Any>,
    private val guids: List<String>,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) : Function2<String, Int, Unit> {
    /**
     * With 18 guids the bound is 18 / 9 = 2, so position 2 is large and 3 is not; the flag
     * overwrites any earlier entry in the shared map.
     */
    override fun invoke(gameGuid: String, position: Int) {
        // Tiles within the first ninth of the list count as large.
        properties["IsLargeTile"] = if (position <= guids.size / 9) "True" else "False"
        launchInfoModal(lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode, gameGuid, index, position, widget, category, properties)
    }

}
