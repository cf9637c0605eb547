/*
 * Retrofit annotations map each suspend method to an HTTP request under a site path chosen by
 * siteExperience. There are two GET calls, one for approximate location and one for a license, and
 * one POST that verifies a location. Callers must await them from a coroutine.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationResponse
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface APGeolocationAPIService {

    /**
     * Retrofit leaves out query parameters whose value is null. So with both coordinates null,
     * this requests only locations?format=JSON under the site path.
     */
    @GET("sites/{siteExperience}/geolocations/v1/locations")
    suspend fun geolocationsV1SoftCheck(
        @Path("siteExperience") siteExperience: String,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
        @Query("format") format: String = "JSON"
    ): ApproximateGeolocationResponse

    /**
     * isNative defaults to true, so a call with only siteExperience sends isNative=true.
     */
    @GET("sites/{siteExperience}/geolocations/v2/licenses")
    suspend fun fetchLicense(
        @Path("siteExperience") siteExperience: String,
        @Query("isNative") isNative: Boolean = true
    ): GeoComplianceLicenseResponseV2

    /**
     * The client's converter turns the request object into the POST body.
     */
    @POST("sites/{siteExperience}/geolocations/v2/geolocations/verify")
    suspend fun verify(
        @Path("siteExperience") siteExperience: String,
        @Body request: VerifyGeolocationRequestV2
    ): VerifyGeolocationResponseV2
}
