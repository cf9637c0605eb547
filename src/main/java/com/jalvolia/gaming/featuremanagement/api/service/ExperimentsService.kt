/*
 * Declares the Retrofit endpoints that fetch experiment mappings and record a touch on a named
 * experiment, each wrapped in the networking layer's result type.
 */
package com.jalvolia.gaming.featuremanagement.api.service

import com.jalvolia.gaming.featuremanagement.api.contract.ExperimentMappingsResponse
import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.utils.annotations.ExcludeRetry
import com.jalvolia.networking.utils.annotations.ExcludeStatusCodeListener

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ExperimentsService {

    @GET("experiments/v1/mappings")
    suspend fun getMappings(): NetworkResult<ExperimentMappingsResponse>

    @ExcludeRetry
    @ExcludeStatusCodeListener
    @POST("experiments/v1/experiments/{experimentName}/touches")
    suspend fun touch(@Path("experimentName") experimentName: String): NetworkResult<Unit>
}
