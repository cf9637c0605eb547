package com.jalvolia.accountplatform.geolocation.sdk.domain.repository

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2

/**
 * The geolocation server: licence, verification of a geolocation and the approximate soft check.
 */
internal interface APGeolocationTrumpRepository {
    suspend fun verifyLocation(
        payload: VerifyGeolocationRequestV2,
        siteExperience: String
    ): VerifyGeolocationResponseV2

    suspend fun getLicense(siteExperience: String): GeoComplianceLicenseResponseV2

    /**
     * A null query asks the server to place the caller by IP.
     */
    suspend fun softCheck(
        approximateGeolocationQuery: ApproximateGeolocationQuery?,
        siteExperience: String
    ): SoftGeolocation
}
