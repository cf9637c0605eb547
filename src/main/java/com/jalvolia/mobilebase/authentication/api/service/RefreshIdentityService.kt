/*
 * Declares a Retrofit GET for the JWS token resource as JSON, whose result carries no body.
 */
package com.jalvolia.mobilebase.authentication.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET

interface RefreshIdentityService {
    @GET("/users/v1/tokens/jws?format=json")
    suspend fun refreshJwe(): NetworkResult<Unit>
}
