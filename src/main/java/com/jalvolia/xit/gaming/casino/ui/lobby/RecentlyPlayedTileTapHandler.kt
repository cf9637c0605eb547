/*
 * Turns a recently played tile tap, given as a game guid and element position, into a
 * gameTileTapped call with this widget, its lobby index and no category.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class RecentlyPlayedTileTapHandler(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val lobbyDispatch: (Action) -> Unit,
) : (String, Int) -> Unit {
    override fun invoke(guid: String, elementIndex: Int) {
        gameTileTapped(lobbyDispatch, guid, index, elementIndex, widget, null)
    }
}
