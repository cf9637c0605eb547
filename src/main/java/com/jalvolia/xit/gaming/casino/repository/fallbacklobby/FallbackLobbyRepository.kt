package com.jalvolia.xit.gaming.casino.repository.fallbacklobby

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby.FallbackLobbyMenuCategoryResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby.FallbackLobbyMenuResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService

/**
 * Thin pass-through over FallbackLobbyService; it holds no state and adds no mapping, caching or
 * error handling.
 */
class FallbackLobbyRepository(
    private val fallbackLobbyService: FallbackLobbyService
) {
    /**
     * Fetches the categories of the fallback lobby menu with the given ID.
     *
     * The remaining optional parameters of the service call are left at their defaults.
     *
     * @param menuId The ID of the fallback lobby menu for which to fetch categories.
     * @param vector The vector passed on to the service.
     * @param removeAppleNonCompliantGames Flag passed on to the service, as a string.
     * @return A [NetworkResult] which, if successful, contains a [FallbackLobbyMenuCategoryResponse].
     */
    suspend fun fetchFallbackLobbyCategoriesByMenuId(
        menuId: String,
        vector: String,
        removeAppleNonCompliantGames: String
    ): NetworkResult<FallbackLobbyMenuCategoryResponse> {
        // The service result is returned unchanged, so HTTP errors and exceptions reach the caller
        // inside the NetworkResult.
        return fallbackLobbyService.getFallbackLobbyCategoriesByMenuId(
            menuId = menuId,
            vector = vector,
            removeAppleNonCompliantGames = removeAppleNonCompliantGames
        )
    }

    /**
     * Fetches the fallback lobby menus.
     *
     * @param isActive Flag passed on to the service, as a string.
     * @return A [NetworkResult] which, if successful, contains a [FallbackLobbyMenuResponse].
     */
    suspend fun fetchFallbackLobbyMenus(isActive: String) =
        fallbackLobbyService.getFallbackLobbyMenus(isActive = isActive)
}
