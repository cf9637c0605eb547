/*
 * Declares a suspending Retrofit GET for the categories of one menu from the v5 endpoint,
 * returning suggested games.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames.SuggestedGamesResponseV5
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SuggestedGamesServiceV5 {

    /**
     * Apart from the version segment and the response type, this matches the v4 call, with the
     * same query defaults.
     */
    @GET("/api/api/v5/menus/{menuId}/categories")
    suspend fun getSuggestedGamesV5(
        @Path("menuId") menuId: String,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("vector") vector: String = "true",
        @Query("dynamic") dynamic: String? = "true",
        @Query("OnlyGamesWithProviderGameAssets") onlyGamesWithProviderGameAssets: String?,
    ): NetworkResult<SuggestedGamesResponseV5>
}
