/*
 * Copies the five fields of a network approximate-geolocation response one-to-one into the domain
 * SoftGeolocation model, with no checks or defaults.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationResponse

fun ApproximateGeolocationResponse.toApproximateGeolocation(): SoftGeolocation {
    return SoftGeolocation(
        location = location,
        siteExperience = siteExperience,
        isJurisdictionSupported = isJurisdictionSupported,
        isVpn = isVpn,
        errorStatus = errorStatus
    )
}
