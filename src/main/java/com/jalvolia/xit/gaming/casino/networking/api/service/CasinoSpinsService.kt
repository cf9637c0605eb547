/*
 * Declares a suspending Retrofit GET for spin-grant games, returning the decoded response wrapped
 * in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel.CasinoSpinsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CasinoSpinsService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped.
     */
    @GET("/casino/spins/v1/spin-grants/games")
    suspend fun getCasinoSpinGames(
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("format") format: String = "json"
    ): NetworkResult<CasinoSpinsResponse>
}
