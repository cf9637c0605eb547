/*
 * Declares the Retrofit call that fetches a user's Dashes home data as JSON; by default the user
 * key is the constant for the logged-in user.
 */
package com.jalvolia.dashes.client

import com.jalvolia.dashes.model.DashesUserResponseRaw
import retrofit2.http.GET
import retrofit2.http.Path

interface DashesUserApiClient {
    // defaults to the currently logged in user
    @GET("dashes/v1/users/{user_key}/platforms/native/dashes/home?Format=json")
    suspend fun getUserInfo(
        @Path("user_key") userKey: String = CURRENT_USER_IDENTIFIER
    ): DashesUserResponseRaw

    private companion object {
        const val CURRENT_USER_IDENTIFIER = "me"
    }
}
