/*
 * Holds one approximate geolocation result with location, site experience, VPN and jurisdiction
 * flags, and an optional error.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

/**
 * approximate geolocation data; mock() builds a sample instance
 */
data class ApproximateGeolocationResponse(
    val location: String,
    val siteExperience: String,
    val isVpn: Boolean,
    val isJurisdictionSupported: Boolean,
    val errorStatus: ErrorStatus? = null
) {
    companion object {
        /**
         * Fixed sample values; only errorStatus varies: null by default, or for example
         * ErrorStatus.mock() for a failed sample.
         */
        fun mock(errorStatus: ErrorStatus? = null) = ApproximateGeolocationResponse(
            location = "US-VA",
            siteExperience = "US-VA-SB",
            isVpn = false,
            isJurisdictionSupported = true,
            errorStatus

        )
    }
}
