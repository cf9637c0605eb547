/*
 * Retrofit endpoints for jackpot work: batch opt-in and opt-out, the lobby jackpot list, and a
 * Firebase token with its routes. The two batch calls take the same BatchOptPayload and return the
 * same BatchOptResponse, and only their paths differ. All four paths start with a slash, so they
 * resolve from the host root.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptPayload
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GetJackpotsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GamificationService {

    @POST("/api/player/v4.0/player/batchOptIn")
    suspend fun postMultiJackpotBatchOptIn(
        @Body batchOptPayload: BatchOptPayload
    ): NetworkResult<BatchOptResponse>

    @POST("/api/player/v4.0/player/batchOptOut")
    suspend fun postMultiJackpotBatchOptOut(
        @Body batchOptPayload: BatchOptPayload
    ): NetworkResult<BatchOptResponse>

    /**
     * The origin argument is sent as a request header on each call. includeInactive and clientType
     * default to "true" and "MOBILE" when omitted.
     */
    @GET("/api/gamehub/v4/lobbyJackpots")
    suspend fun getJackpots(
        @Header("origin") origin: String,
        @Query("operatorId") operatorId: String,
        @Query("jurisdiction") jurisdiction: String,
        @Query("includeInactive") includeInactive: String = "true",
        @Query("clientType") clientType: String ="MOBILE"
    ): NetworkResult<GetJackpotsResponse>

    /**
     * Needs only the operator id as a query parameter.
     */
    @GET("/api/gamehub/v4/fbToken")
    suspend fun getFirebaseTokenAndRoutes(
        @Query("operatorId") operatorId: String
    ): NetworkResult<FirebaseTokenAndRoutesResponse>
}
