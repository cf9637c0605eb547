/*
 * Declares a suspending Retrofit GET that loads one user's loyalty status summary, with the user
 * key placed in the path.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.loyaltystatus.AuthorizedLoyaltyStatusUserSummaryResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyStatusService {

    /**
     * The {user_key} placeholder must match USER_KEY exactly, or Retrofit rejects the method when
     * it builds the call.
     */
    @GET("loyaltystatus/v1/{user_key}/summary")
    suspend fun getAuthorizedLoyaltyStatusUserSummary(
        @Path(USER_KEY) userKey: String,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("format") format: String = "json",
    ): NetworkResult<AuthorizedLoyaltyStatusUserSummaryResponse>

    /**
     * Keeps the path parameter name in one place for the annotation that uses it.
     */
    companion object {
        private const val USER_KEY = "user_key"
    }
}
