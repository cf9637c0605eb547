/*
 * Declares a suspending Retrofit GET for free-credit games from the v2 endpoint, returning the
 * decoded response wrapped in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.FreeCreditsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FreeCasinoCreditsService {
    /**
     * With no arguments the query is ClientType=MOBILE&format=json.
     */
    @GET("api/api/v2/freecredits/games")
    suspend fun getFreeCredits(
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("format") format: String = "json",
    ): NetworkResult<FreeCreditsResponse>
}
