/*
 * Declares a suspending Retrofit GET for the user's recently played games from the v2 history
 * endpoint.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel.RecentlyPlayedResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RecentlyPlayedService {

    /**
     * By default at most 10 games are requested, so a call with no arguments sends
     * MaxGameCount=10, ClientType=MOBILE and format=json.
     */
    @GET("api/api/v2/history/games")
    suspend fun getRecentlyPlayedGames(
        @Query("MaxGameCount") maxGameCount: Int = 10,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("format") format: String = "json",
    ): NetworkResult<RecentlyPlayedResponse>
}
