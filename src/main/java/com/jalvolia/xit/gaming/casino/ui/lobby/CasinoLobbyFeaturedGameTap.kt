/*
 * Tile-tap callback for a featured-game widget that forwards the tapped game guid to
 * gameTileTapped.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel

internal class CasinoLobbyFeaturedGameTap(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val lobbyDispatch: (Action) -> Unit
) : Function1<String, Unit> {
    override fun invoke(gameGuid: String) {
        // Position is fixed at 1 and the category is null.
        gameTileTapped(lobbyDispatch, gameGuid, index, 1, widget, null)
    }

}
