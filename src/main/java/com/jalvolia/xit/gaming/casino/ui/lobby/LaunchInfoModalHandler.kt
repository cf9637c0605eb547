/*
 * Binds a widget, its lobby index and the page and layout State holders to an info tap callback,
 * forwarding everything to launchInfoModal with no category.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

private class LaunchInfoModalHandler(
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
        // The State objects are handed on unread, so any value taken from them is the one current
        // at tap time.
        launchInfoModal(
            lobbyDispatch, publishedCasinoId, catalogId, currentPageId,
            currentPageName, gamesContainerIsListMode, guid, index, elementIndex, widget, null,
        )
    }
}
