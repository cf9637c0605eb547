/*
 * Holds coordinates and address parts of a location. Every field is nullable and defaults to null,
 * so any subset can be given.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

data class AdditionalGeolocationData(
    val latitude: Float? = null,
    val longitude: Float? = null,
    val streetAddress: String? = null,
    val city: String? = null,
    val region: String? = null,
    val regionCode: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val postalCode: String? = null
)
