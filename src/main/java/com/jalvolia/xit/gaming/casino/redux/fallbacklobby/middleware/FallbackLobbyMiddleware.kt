/*
 * Turns fallback lobby actions into side effects, with network work running in coroutines on the
 * given scope. Loading fetches all menus, picks the one for this brand's operator and dispatches
 * its id. That success action then starts a category fetch for the menu id held in store state,
 * which yields a game list. Each fetch ends in exactly one success or failure action.
 */
package com.jalvolia.xit.gaming.casino.redux.fallbacklobby.middleware

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.gamingobjects.toInt
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action.FallbackLobbyActions
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.state.FallbackLobbyState
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only the three listed action types cause side effects; any other action passes through
 * untouched, and the fetch cases return at once because their work is launched asynchronously.
 */
internal fun createFallbackLobbyMiddleware(
    fallbackLobbyRepository: FallbackLobbyRepository,
    casinoLobbyProvider: CasinoLobbyProvider,
    scope: CoroutineScope,
    brandConfigProvider: BrandConfigProvider
) =
    createMiddleware { store: Store<FallbackLobbyState>, next, action: Action ->
        when (action) {
            is FallbackLobbyActions.LoadingFallbackLobby -> {
                handleFetchFallbackLobbyMenus(scope, fallbackLobbyRepository, store, brandConfigProvider)
            }
            is FallbackLobbyActions.FetchFallbackLobbyMenusSuccess -> {
                // The menu id comes from store state, not from the success action itself.
                handleFetchFallbackLobbyMenuCategory(scope, fallbackLobbyRepository, store.state.fallbackLobbyMenuId, store)
            }
            is FallbackLobbyActions.ShowGameInfoModal -> {
                casinoLobbyProvider.showGameInfoModal(
                    action.game,
                    "Fallback Lobby - game icon clicked",
                    null
                )
            }
        }
        // Every action, handled or not, is returned unchanged as the middleware's result.
        action
    }

fun handleFetchFallbackLobbyMenuCategory(
    scope: CoroutineScope,
    fallbackLobbyRepository: FallbackLobbyRepository,
    menuId: String,
    store: Store<FallbackLobbyState>
) {
    scope.launch {
        val result = fallbackLobbyRepository.fetchFallbackLobbyCategoriesByMenuId(menuId, "", "")
        if (result.isSuccess) {
            val value = result.getValue()!!
            // Only the first category is used. A null category list gives an empty game list in
            // the success action, and so does an empty list.
            val category = value.categories?.firstOrNull()
            val storedJackpots = mutableMapOf<String, Any>()
            val games = mutableListOf<Game>()
            category?.games?.forEach {
                // Each game gets the response-level unrestrictedFreeCredits; a jackpot id is
                // passed only when playerJackpotId is already a key in storedJackpots, which
                // starts empty for each fetch.
                it.toGame(
                    jalvoLiaJackpotId = if (storedJackpots.containsKey(it.playerJackpotId)) it.playerJackpotId else null,
                    unrestrictedFreeCredits = value.unrestrictedFreeCredits
                ).also { game ->
                    games.add(game)
                }
            }
            store.dispatch(
                FallbackLobbyActions.FetchFallbackLobbyMenuCategorySuccess(games)
            )
        }
        // This check is separate from the success branch, so a failed result dispatches only the
        // failure action with the fixed message.
        if (result.exceptionOrNull() != null) {
            store.dispatch(
                FallbackLobbyActions.FetchFallbackLobbyMenuCategoryFailure("Menu not found")
            )
        }
    }
}

fun handleFetchFallbackLobbyMenus(
    scope: CoroutineScope,
    fallbackLobbyRepository: FallbackLobbyRepository,
    store: Store<FallbackLobbyState>,
    brandConfigProvider: BrandConfigProvider
) {
    scope.launch {
        val result = fallbackLobbyRepository.fetchFallbackLobbyMenus("true")
        if (result.isSuccess) {
            val operator = brandConfigProvider.operator.toInt()
            // Takes the first menu with that exact name whose operator id equals the brand
            // operator as an Int, so an operator of 5 matches only menus with operator id 5; a
            // null menus list or no match gives null.
            val menu = result.getValue()!!.menus?.find { it.name == "SportsbookWithEvolutionLobby" && it.operator?.id == operator }
            if (menu != null) {
                store.dispatch(FallbackLobbyActions.FetchFallbackLobbyMenusSuccess(menu.menuId.toString()))
            } else {
                store.dispatch(FallbackLobbyActions.FetchFallbackLobbyMenusFailure("Menu not found"))
            }
        }
        // A failed fetch and a missing menu send the same message, so the state cannot tell them
        // apart.
        if (!result.isSuccess) {
            store.dispatch(FallbackLobbyActions.FetchFallbackLobbyMenusFailure("Menu not found"))
        }
    }
}
