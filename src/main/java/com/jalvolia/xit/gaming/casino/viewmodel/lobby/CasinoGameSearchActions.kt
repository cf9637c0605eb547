/*
 * Defines the sealed set of redux actions for the casino game search screen. Game and info clicks
 * carry the game guid, the current search text and optional launch tracking data. The other
 * actions set the search text, expansion, suggested ids or result lists.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.Game

sealed interface CasinoGameSearchActions : Action {
    data class GameClicked(
        val guid: String,
        val searchText: String,
        val gameLaunchTrackingProps: Map<String, Any>? = null,
    ) : CasinoGameSearchActions

    data class GameInfoClicked(
        val guid: String,
        val searchText: String,
        val gameLaunchTrackingProps: Map<String, Any>? = null,
    ) : CasinoGameSearchActions

    object BackPressed : CasinoGameSearchActions

    /**
     * searchText is nullable here, while the state's searchText is a non-null String.
     */
    data class UpdateSearchText(val searchText: String?) : CasinoGameSearchActions

    data class InitializeState(val suggestedGameIds: List<String>) : CasinoGameSearchActions

    /**
     * Fields left null carry no value, but isNoResultsBannerVisible defaults to false, so it still
     * holds false when omitted.
     */
    data class UpdateSearchState(
        val searchResults: List<Game>? = null,
        val suggestedGames: List<Game>? = null,
        val isNoResultsBannerVisible: Boolean? = false,
        val loadingState: LoadingState? = null
    ) : CasinoGameSearchActions

    data class IsSearchViewExpanded(val isExpanded: Boolean) : CasinoGameSearchActions
}
