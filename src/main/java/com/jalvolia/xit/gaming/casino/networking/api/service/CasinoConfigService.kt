/*
 * Declares one suspending Retrofit POST that sends a request body to the casino config endpoint
 * and returns the decoded config wrapped in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigRequestBody
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CasinoConfigService {
    /**
     * Both headers are nullable, and Retrofit omits a header whose value is null, so passing null
     * sends the request without that override.
     */
    @POST("api/api/v1/casinoConfig")
    suspend fun getCasinoConfig(
        @Body casinoConfigRequestBody: CasinoConfigRequestBody,
        @Header("CAS-PublishedCasinoId") overriddenPublishedCasinoId: String?,
        @Header("CAS-UserAudienceIds") overriddenAudienceIds: String?,
    ): NetworkResult<CasinoConfigResponse>
}
