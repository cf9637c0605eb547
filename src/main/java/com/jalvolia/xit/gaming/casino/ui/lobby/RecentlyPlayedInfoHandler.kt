/*
 * Binds a recently played widget, its lobby index and the page and layout State holders to an info
 * icon callback receiving a game guid and element position.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class RecentlyPlayedInfoHandler(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int?>,
    private val catalogId: State<Int?>,
    private val currentPageId: State<Int?>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>,
) : (String, Int) -> Unit {
    override fun invoke(guid: String, elementIndex: Int) {
        // Forwards to launchInfoModal exactly as LaunchInfoModalHandler does, with no category.
        launchInfoModal(
            lobbyDispatch, publishedCasinoId, catalogId, currentPageId,
            currentPageName, gamesContainerIsListMode, guid, index, elementIndex, widget, null,
        )
    }
}
