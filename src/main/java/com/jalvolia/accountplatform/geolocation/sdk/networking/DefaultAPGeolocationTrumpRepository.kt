/*
 * Implements the repository by handing each call straight to the API service with the same
 * siteExperience. Verify and license calls return the service's contract responses unchanged. The
 * soft check maps the approximate-location response into a SoftGeolocation through
 * toApproximateGeolocation. There is no catching here, so any exception thrown by the service
 * reaches the caller.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.utils.toApproximateGeolocation

internal class DefaultAPGeolocationTrumpRepository(
    private val geolocationApi: APGeolocationAPIService
) : APGeolocationTrumpRepository {

    /**
     * The repository takes (request, siteExperience), but the service expects (siteExperience,
     * request), so the arguments are reordered here.
     */
    override suspend fun verifyLocation(
        request: VerifyGeolocationRequestV2,
        siteExperience: String
    ): VerifyGeolocationResponseV2 = geolocationApi.verify(siteExperience, request)

    override suspend fun getLicense(siteExperience: String): GeoComplianceLicenseResponseV2 =
        geolocationApi.fetchLicense(siteExperience)
    override suspend fun softCheck(
        query: ApproximateGeolocationQuery?,
        siteExperience: String
    ): SoftGeolocation {
        // Only the query's longitude and latitude reach the endpoint, and its address fields are
        // not sent. A null query passes both coordinates as null, so the request carries no
        // coordinates.
        val approximateGeolocation = if(query != null) {
            val response = geolocationApi.geolocationsV1SoftCheck(siteExperience, query.longitude, query.latitude)
            response.toApproximateGeolocation()
        } else {
            val response = geolocationApi.geolocationsV1SoftCheck(siteExperience, null, null)
            response.toApproximateGeolocation()
        }

        return approximateGeolocation
    }
}
