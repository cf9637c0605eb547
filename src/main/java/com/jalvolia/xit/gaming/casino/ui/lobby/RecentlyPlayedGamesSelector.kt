package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import kotlin.jvm.functions.Function1

/**
 * A selector on the game data state that obtains the list of recently played games.
 */

object RecentlyPlayedGamesSelector : Function1<GameDataState, List<String>> {
    override fun invoke(
        state: GameDataState
    ): List<String> {
        // The type is non-null, so having no recent games comes back as an empty list.
        return state.recentlyPlayedGames
    }
}
