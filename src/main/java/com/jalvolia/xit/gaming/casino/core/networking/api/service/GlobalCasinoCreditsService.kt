/*
 * Retrofit endpoint that fetches global casino credits. Every query parameter has a default, so it
 * can be called with no arguments.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.GlobalCasinoCreditsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GlobalCasinoCreditsService {
    /**
     * With no leading slash, this path is appended under the base URL's path. The Boolean goes out
     * as its text, which is false by default.
     */
    @GET("api/offers/v1/global-casino-credits")
    suspend fun getGlobalCasinoCredits(
        @Query("IncludeCasinoCreditDetailsInResponse") includeCasinoDetails: Boolean = false,
        @Query("CurrencyCode") currencyCode: String = "USD",
        @Query("format") format: String = "json"
    ): NetworkResult<GlobalCasinoCreditsResponse>
}
