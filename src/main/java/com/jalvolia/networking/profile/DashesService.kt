/*
 * Retrofit interface that fetches a user's home dashboard data, wrapped in NetworkResult.
 */
package com.jalvolia.networking.profile

import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Path

interface DashesService {

    /**
     * userKey defaults to the current-user identifier, so calling getUserInfo() with no argument
     * requests the current user.
     */
    @GET("dashes/v1/users/{user_key}/platforms/native/dashes/home")
    suspend fun getUserInfo(
        @Path("user_key") userKey: String = CURRENT_USER_IDENTIFIER
    ): NetworkResult<DashesUserResponse>

    companion object {
        /**
         * String value used to identify the current user
         */
        private const val CURRENT_USER_IDENTIFIER = "me"
    }
}
