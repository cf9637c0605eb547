/*
 * Declares the Retrofit endpoints that check, create and extend a playspan under a site
 * experience. Each one is a suspend call whose result pairs the typed success body with
 * ErrorResponse. Validate and extend name an existing playspan by its client key in the path,
 * while create takes only the site experience.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.service

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.CreatePlayspanResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ExtendPlayspanRequest
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ExtendPlayspanResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ValidatePlayspanResponse
import com.jalvolia.networking.calladapter.NetworkResultWithError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PlayspanApiService {
    /**
     * GET reads one playspan without a request body, and Retrofit URL-encodes both path values
     * into the template.
     */
    @GET("/sites/{siteExperience}/playspans/v1/playspans/{playSpanClientKey}")
    suspend fun validatePlayspan(
        @Path("siteExperience") siteExperience: String,
        @Path("playSpanClientKey") playspanClientKey: String
    ): NetworkResultWithError<ValidatePlayspanResponse, ErrorResponse>

    /**
     * POST sends no request body.
     */
    @POST("/sites/{siteExperience}/playspans/v1/playspans")
    suspend fun createPlayspan(
        @Path("siteExperience") siteExperience: String
    ): NetworkResultWithError<CreatePlayspanResponse, ErrorResponse>

    /**
     * PUT uses the same path as validate and sends the ExtendPlayspanRequest as the serialized
     * body.
     */
    @PUT("/sites/{siteExperience}/playspans/v1/playspans/{playSpanClientKey}")
    suspend fun extendPlayspan(
        @Path("siteExperience") siteExperience: String,
        @Path("playSpanClientKey") playspanClientKey: String,
        @Body command: ExtendPlayspanRequest
    ): NetworkResultWithError<ExtendPlayspanResponse, ErrorResponse>
}
