/*
 * Info-button callback for a featured-game widget: given a game guid, it opens the info modal
 * through launchInfoModal, reading the shared State holders only when invoked.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyFeaturedGameInfo(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) : Function1<String, Unit> {
    override fun invoke(gameGuid: String) {
        // Position is always 1 and no category is passed.
        launchInfoModal(lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode, gameGuid, index, 1, widget, null)
    }

}
