/*
 * Declares the Retrofit endpoints behind Plinko: a POST that opts the user into a promotion and a
 * GET that fetches pre-registration bonus offers. Both are suspend functions that return wrapped
 * network results, and only the opt-in result also carries a typed ErrorPayload for HTTP errors.
 */
package com.jalvolia.marketingplatformsdk.plinko.data.api

import com.jalvolia.marketingplatformsdk.blitz.contract.ErrorPayload
import com.jalvolia.marketingplatformsdk.plinko.contract.ExternalOptInRequestBody
import com.jalvolia.marketingplatformsdk.plinko.contract.ExternalOptInResponse
import com.jalvolia.marketingplatformsdk.plinko.contract.SimpleBonusOffersResponse
import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.NetworkResultWithError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Plinko api service.
 */
internal interface PlinkoApiService {

    /**
     * The promotionId path segment decides which promotion the opt-in targets.
     */
    @POST("/optin/{promotionId}/native")
    suspend fun externalOptIn(
        @Path("promotionId") promotionId: String,
        @Body requestBody: ExternalOptInRequestBody,
    ): NetworkResultWithError<ExternalOptInResponse, ErrorPayload>

    /**
     * format=json comes from the domain's default query parameters, as for every call.
     */
    @GET("/bonusoffers/v1/preregbonusoffers")
    suspend fun getPreRegBonusOffers(): NetworkResult<SimpleBonusOffersResponse>

}
