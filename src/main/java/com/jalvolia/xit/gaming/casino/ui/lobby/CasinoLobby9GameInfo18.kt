/*
 * Turns a tile's (guid, position) callback into a launchInfoModal call, with the index, widget,
 * category, dispatcher and lobby state bound at construction. Because the State holders are passed
 * on rather than read here, whatever launchInfoModal reads from them is current at the moment of
 * the tap.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobby9GameInfo18(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String>,
    private val gamesContainerIsListMode: State<Boolean>,
) : (String, Int) -> Unit {
    override fun invoke(guid: String, position: Int) = launchInfoModal(
        lobbyDispatch,
        publishedCasinoId,
        catalogId,
        currentPageId,
        currentPageName,
        gamesContainerIsListMode,
        guid,
        index,
        position,
        widget,
        category
    )
}
