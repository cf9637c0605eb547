/*
 * Declares a suspending Retrofit GET for a user's cumulative trigger progress on bonus offers,
 * filtered by tag.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus.AuthorizedRolloverBonusResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RolloverBonusService {

    /**
     * The user key fills {user_key} through USER_KEY, and the tag query defaults to rolloverbonus.
     */
    @GET("bonusoffers/v3/users/{user_key}/bonusoffers/cumulativetriggerprogress")
    suspend fun getRolloverBonus(
        @Path(USER_KEY) userKey: String,
        @Query("tags") tag: String = "rolloverbonus",
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("format") format: String = "json",
    ): NetworkResult<AuthorizedRolloverBonusResponse>

    /**
     * This name must match the {user_key} placeholder in the GET path.
     */
    companion object {
        private const val USER_KEY = "user_key"
    }
}
