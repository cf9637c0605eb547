/*
 * Describes a location to look up. Latitude and longitude are required, and the address parts are
 * optional and null by default.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

data class ApproximateGeolocationQuery(
    val latitude: Double,
    val longitude: Double,
    val streetAddress: String? = null,
    val city: String? = null,
    val region: String? = null,
    val regionCode: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val postalCode: String? = null
) {
    companion object {
        /**
         * Returns one fixed point with only coordinates set, leaving every address field null.
         */
        fun mock(): ApproximateGeolocationQuery = ApproximateGeolocationQuery(
            latitude = 39.41728,
            longitude = -81.79937,
        )
    }
}
