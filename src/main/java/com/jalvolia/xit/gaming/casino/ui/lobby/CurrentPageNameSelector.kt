package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * Selector that extracts the name of the currently selected page from the lobby state.
 *
 * This function looks up the [CasinoPageModel] at the selected page index and returns
 * its name. If the index is outside the page list, this selector returns null.
 *
 * @see CasinoLobbyState.selectedPageIndex
 * @see CasinoLobbyState.pageList
 * @see CasinoPageModel.name
 */

object CurrentPageNameSelector : Function1<CasinoLobbyState, String?> {
    override fun invoke(state: CasinoLobbyState): String? {
        // getOrNull returns null instead of throwing for a negative or too-large index; e.g. index
        // 3 on a three-page list, or any index on an empty list.
        val currentPage = state.pageList.getOrNull(state.selectedPageIndex)
        return currentPage?.name
    }
}
