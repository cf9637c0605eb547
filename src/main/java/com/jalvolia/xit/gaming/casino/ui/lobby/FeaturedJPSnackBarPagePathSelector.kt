package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import kotlin.jvm.functions.Function1

/**
 * A selector on the game data state that looks up the featured jackpot page path
 * for the featured jackpot snack bar's dynamic category.
 */

object FeaturedJPSnackBarPagePathSelector : Function1<GameDataState, String?> {
    override fun invoke(
        state: GameDataState,
    ): String? {
        // Indexed by the snack bar's dynamic category id; callers must handle a null path.
        return state.featuredJackpotPagePaths[state.featuredJPSnackBarDynamicCategoryId]
    }
}
