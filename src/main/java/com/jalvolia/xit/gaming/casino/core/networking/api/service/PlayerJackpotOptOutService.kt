/*
 * Retrofit endpoint that posts a jackpot opt-out request body and also sends format and ClientType
 * as query parameters, both of which have defaults.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotOptOutRequest
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotOptOutResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PlayerJackpotOptOutService {
    /**
     * A leading slash resolves this path from the host root. The body and the query values travel
     * together in one POST.
     */
    @POST("/api/jackpot/v1/optOut")
    suspend fun optOutPlayerFromJackpot(
        @Body playerJackpotOptOutRequest: PlayerJackpotOptOutRequest,
        @Query("format") format: String = "json",
        @Query("ClientType") clientType: String = "MOBILE"
    ): NetworkResult<PlayerJackpotOptOutResponse>
}
