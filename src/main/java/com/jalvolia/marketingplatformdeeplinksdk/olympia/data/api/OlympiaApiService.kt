/*
 * Declares the Retrofit endpoint that pulls pending client-side events for a device install and
 * attribution product.
 */
package com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api

import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract.PendingEventsResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OlympiaApiService {

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root.
     */
    @GET("/events/v1/clientsideevents/{deviceInstallKey}/pull/{attributionProduct}")
    suspend fun getPendingEvents(
        @Path("deviceInstallKey") deviceInstallKey: String,
        @Path("attributionProduct") attributionProduct: String
    ): NetworkResult<PendingEventsResponse>
}
