/*
 * Info-button callback for the top-games widget, opening the info modal for the given game guid
 * through launchInfoModal.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyTopGamesInfo(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: State<DynamicCategoryModel?>,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) : Function1<String, Unit> {
    override fun invoke(gameGuid: String) {
        // category.value is read at tap time, so the latest selected category is passed, or null
        // if there is none; position is always 1.
        launchInfoModal(lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode, gameGuid, index, 1, widget, category.value)
    }

}
