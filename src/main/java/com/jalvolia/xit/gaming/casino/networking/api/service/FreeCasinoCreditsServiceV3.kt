/*
 * Declares a suspending Retrofit GET for free-credit games from the v3 endpoint, returning the
 * decoded response wrapped in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.FreeCreditsResponseV3
import retrofit2.http.GET
import retrofit2.http.Query

interface FreeCasinoCreditsServiceV3 {
    /**
     * Unlike the v2 call, no format query parameter is sent here.
     */
    @GET("api/api/v3/freecredits/games")
    suspend fun getFreeCreditsV3(
        @Query("ClientType") clientType: String = "MOBILE",
    ): NetworkResult<FreeCreditsResponseV3>
}
