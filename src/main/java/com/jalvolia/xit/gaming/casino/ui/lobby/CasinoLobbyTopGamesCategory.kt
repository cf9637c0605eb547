/*
 * Picks the top-games category for one widget from game data state by passing both category ids
 * and a game count to getTopGamesCategory.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.widgets.getTopGamesCategory

class CasinoLobbyTopGamesCategory(
    private val dynamicCategoryId: String,
    private val algoCategoryId: String,
    private val widget: CasinoWidgetModel,
) : Function1<GameDataState, DynamicCategoryModel?> {
    override fun invoke(it: GameDataState): DynamicCategoryModel? {
        // gameCount defaults to 5 when absent, and a non-numeric value makes toInt throw
        // NumberFormatException.
        return getTopGamesCategory(
            it,
            dynamicCategoryId,
            algoCategoryId,
            widget.values["gameCount"]?.toString()?.toInt() ?: 5,
        )
    }
}
