/*
 * Declares the Retrofit HTTP endpoints for promotions: one v1 query and three v2 calls for
 * details, claim and opt-in. Each endpoint is a suspend function. Its response comes wrapped in
 * NetworkResult, or in NetworkResultWithError with an ErrorPayload for the query and opt-in calls.
 * DefaultBlitz calls these endpoints and unwraps each wrapper with toResult.
 */
package com.jalvolia.marketingplatformsdk.blitz.data.api

import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.ErrorPayload
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionDetailsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionsResponse
import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.NetworkResultWithError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. Every path starts with "/", so it resolves
 * against the base URL's host and replaces any path the base URL carries.
 */
interface PromotionsApiService {

    /**
     * Gets a user's promotions based on the given query.
     */
    @POST("/api/promotions/v1/promotions/query")
    suspend fun promotionsQuery(@Body query: AuthorizedUserPromotionsQuery): NetworkResultWithError<UserPromotionsResponse, ErrorPayload>

    /**
     * Gets promotions based on the given query.
     */
    @GET("/api/promotions/v2/promotions/details")
    suspend fun getPromotionsDetails(
    @Query(value = "productName")
    productName: String,
    @Query(value = "siteExperience")
    siteExperience: String,
    @Query(value = "filterByProduct")
    filterByProduct: Boolean = true,
    @Query(value = "geoLocation")
    geoLocation: String? = null,
    @Query(value = "includeStrapline")
    includeStrapLine: Boolean = false,
    @Query(value = "includeCrowdsourced")
    includeCrowdSourced: Boolean = false,
    @Query(value = "displayGroupIds")
    displayGroupIds: List<String>? = null,
    @Query(value = "eventGroupIds")
    eventGroupIds: List<String>? = null,
    @Query(value = "eventIds")
    eventIds: List<String>? = null,
    @Query(value = "promotionTypeName")
    promotionTypeName: String? = null,
    @Query(value = "promotionId")
    promotionId: Int? = null
    ): NetworkResult<UserPromotionDetailsResponseV2>

    /**
     * Claim a promotion.
     *
     * @param promotionId Promotion Id.
     * @param command Claim Promotion command.
     */
    @POST("/api/promotions/v2/promotions/{promotionId}/claim")
    suspend fun claimPromotion(
        @Path("promotionId") promotionId: Int,
        @Body command: UserPromotionClaimCommandV2
    ): NetworkResult<UserPromotionClaimResponseV2>

    /**
     * @param promotionId Promotion Id.
     * @param zoneName Zone Name.
     * @param command Opt In Promotion command.
     */
    @POST("/api/promotions/v2/promotions/{promotionId}/optin")
    suspend fun optInToPromotion(
        @Path("promotionId") promotionId: Int,
        @Query("zoneName") zoneName: String?,
        @Body command: UserOptInPromotionCommandV2
    ): NetworkResultWithError<UserOptedInPromotionsResponseV2, ErrorPayload>
}
