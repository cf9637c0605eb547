/*
 * Declares the Retrofit GET endpoint, as a suspend call, for the current session's wager summary,
 * returned wrapped in NetworkResult.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.encore.service

import com.jalvolia.accountplatformplayspansdk.core.api.encore.contract.SessionWagerResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET

interface EncoreApiService {


    @GET("api/transactions/v1/wagers/session")
    suspend fun sessionInfo(): NetworkResult<SessionWagerResponse>

}
