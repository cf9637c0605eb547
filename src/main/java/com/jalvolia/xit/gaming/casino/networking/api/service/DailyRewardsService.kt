/*
 * Declares a suspending Retrofit GET for daily reward promotion details, returning the decoded
 * response wrapped in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.dailyrewards.PPWDailyRewardsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DailyRewardsService {

    /**
     * siteExperience is the only parameter without a default, so callers must pass it; the Boolean
     * is sent as the text true or false.
     */
    @GET("api/promotions/v2/promotions/details")
    suspend fun getDailyRewards(
        @Query("ProductName") productName: String = "Casino",
        @Query("SiteExperience") siteExperience: String,
        @Query("PromotionTypeName") promotionType: String = "Gamified Rewards",
        @Query("FilterByProduct") filterByProduct: Boolean = true,
    ): NetworkResult<PPWDailyRewardsResponse>
}
