/*
 * Declares a suspending Retrofit GET for the categories of one menu from the v4 endpoint,
 * returning suggested games.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames.SuggestedGamesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SuggestedGamesService {

    /**
     * The leading slash resolves from the host root, and null query values are left out of the URL
     * by Retrofit.
     */
    @GET("/api/api/v4/menus/{menuId}/categories")
    suspend fun getSuggestedGames(
        @Path("menuId") menuId: String,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("vector") vector: String = "true",
        @Query("dynamic") dynamic: String? = "true",
        @Query("OnlyGamesWithProviderGameAssets") onlyGamesWithProviderGameAssets: String?,
    ): NetworkResult<SuggestedGamesResponse>
}
