/*
 * Declares a suspending Retrofit GET for recently played games from the v3 history endpoint.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel.RecentlyPlayedResponseV3
import retrofit2.http.GET
import retrofit2.http.Query

interface RecentlyPlayedServiceV3 {

    /**
     * This call sends the same defaults as the v2 call without the format parameter, giving
     * MaxGameCount=10&ClientType=MOBILE.
     */
    @GET("api/api/v3/history/games")
    suspend fun getRecentlyPlayedGamesV3(
        @Query("MaxGameCount") maxGameCount: Int = 10,
        @Query("ClientType") clientType: String = "MOBILE",
    ): NetworkResult<RecentlyPlayedResponseV3>
}
