/*
 * Holds the two values whose joint presence decides geolocation requests.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

data class GeolocationUserIdentity(
    val visitorId: String?,
    val userKey: String?,
)
