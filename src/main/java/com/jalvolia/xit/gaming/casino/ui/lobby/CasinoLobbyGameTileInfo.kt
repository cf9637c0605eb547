/*
 * Adapts a (position, guid) tile callback into a launchInfoModal call, binding one widget, its row
 * index, the dispatcher and several Compose State holders. The State holders are passed on unread,
 * and only the category is resolved here.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import androidx.compose.runtime.State

/**
 * Wraps [launchInfoModal] for a selected widget item tile
 */
class CasinoLobbyGameTileInfo(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val categoryDelegate: State<DynamicCategoryModel?>,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>,
) : Function2<Int, String, Unit> {
    override fun invoke(position: Int, guid: String) {
        // categoryDelegate.value is read on each call, so the modal gets the category current at
        // tap time rather than at construction.
        launchInfoModal(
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
            categoryDelegate.value,
        )
    }
}
