/*
 * Wraps getFeaturedJackpotsCategory as a function of GameDataState alone, with both category ids
 * fixed at construction, so a store selector can call it; the result may be null.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.ui.widgets.getFeaturedJackpotsCategory

internal class CasinoLobbyCategoryWithJackpotIdSelector(
    private val dynamicCategoryId: String,
    private val algoCategoryId: String
) : Function1<GameDataState, Pair<String, String>?> {
    override fun invoke(gsState: GameDataState): Pair<String, String>? =
            getFeaturedJackpotsCategory(gsState, dynamicCategoryId, algoCategoryId)
}
