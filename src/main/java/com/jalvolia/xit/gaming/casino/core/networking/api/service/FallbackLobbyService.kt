/*
 * Retrofit endpoints for the fallback lobby. One lists the menus, and the other loads the
 * categories of a single menu by its id. Flag-like values are sent as the strings "true" by
 * default rather than as Booleans.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby.FallbackLobbyMenuCategoryResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby.FallbackLobbyMenuResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FallbackLobbyService {
    @GET("/api/api/v1/menus")
    suspend fun getFallbackLobbyMenus(
        @Query("IsActive") isActive: String = "true"
    ): NetworkResult<FallbackLobbyMenuResponse>

    /**
     * MenuId fills the {MenuId} path segment. Vector and RemoveAppleNonCompliantGames have no
     * defaults, so every caller must pass them; the other queries default to MOBILE and "true".
     */
    @GET("/api/api/v4/menus/{MenuId}/categories")
    suspend fun getFallbackLobbyCategoriesByMenuId(
        @Path("MenuId") menuId: String,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("Vector") vector: String,
        @Query("Dynamic") dynamic: String = "true",
        @Query("IsActive") isActive: String = "true",
        @Query("RemoveAppleNonCompliantGames") removeAppleNonCompliantGames: String
    ): NetworkResult<FallbackLobbyMenuCategoryResponse>
}
