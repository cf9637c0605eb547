/*
 * Defines the fallback lobby's actions: a loading signal, results for fetching menus and a menu
 * category, a category request, and a request to show a game's info modal.
 */
package com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.Game

sealed interface FallbackLobbyActions : Action {

    object LoadingFallbackLobby : FallbackLobbyActions

    /**
     * Carries the menus as a nullable string, not as parsed data.
     */
    data class FetchFallbackLobbyMenusSuccess(val state: String?) : FallbackLobbyActions

    data class FetchFallbackLobbyMenusFailure(val message: String?) : FallbackLobbyActions

    data class FetchFallbackLobbyMenuCategory(val param: String?) : FallbackLobbyActions

    data class FetchFallbackLobbyMenuCategorySuccess(val state: List<Game>?) : FallbackLobbyActions

    data class FetchFallbackLobbyMenuCategoryFailure(val message: String?) : FallbackLobbyActions

    data class ShowGameInfoModal(val game: Game) : FallbackLobbyActions
}
