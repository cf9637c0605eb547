/*
 * Declares a Retrofit endpoint that sends a deeplink URL, app name and version as query parameters
 * to the attributions deeplinks path and returns the translated result wrapped in NetworkResult.
 */
package com.jalvolia.mobilebase.navigation.network.service

import com.jalvolia.mobilebase.navigation.network.contract.AttributionResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

interface AttributionsService {
    @GET("/attributions/v1/deeplinks")
    suspend fun translateDeeplink(
        @Query(URL) url: String,
        @Query(APPNAME) appName: String,
        @Query(VERSION) version: String
    ): NetworkResult<AttributionResponse>

    companion object {
        const val URL = "url"
        const val APPNAME = "appname"
        const val VERSION = "version"
    }
}
