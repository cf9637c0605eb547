/*
 * Declares Retrofit GET calls that fetch two static JSON config files as MinAppResponse, each
 * suspending and wrapping its outcome in a NetworkResult.
 */
package com.jalvolia.gaming.common.minapp.api.service

import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

interface MinAppService {

    /**
     * The caller's c value is sent as a query string on the fixed path.
     */
    @GET("/static/update/minapp/gnog-minapp.json")
    suspend fun getGNOGMinAppConfig(
        @Query("c") cacheQueryParam: String,
    ): NetworkResult<MinAppResponse>

    @GET("/static/minapp/minapp.json")
    suspend fun getMinAppConfig(
        @Query("c") cacheQueryParam: String,
    ): NetworkResult<MinAppResponse>
}
