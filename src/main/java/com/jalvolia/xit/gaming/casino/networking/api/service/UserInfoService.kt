/*
 * Declares a suspending Retrofit GET for the current user's info, addressed by site experience.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.core.model.UserInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoService {

    /**
     * The siteExperience argument fills the {site} segment, and users/me picks the user from the
     * request itself.
     */
    @GET("sites/{site}/dashes/v1/users/me/platforms/native/dashes/home")
    suspend fun getUserInfo(
        @Path("site") siteExperience: String
    ): NetworkResult<UserInfoResponse>
}
