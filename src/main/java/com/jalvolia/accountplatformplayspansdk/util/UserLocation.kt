package com.jalvolia.accountplatformplayspansdk.util

/**
 * Payload of the geolocation (GCH) cookie, read by TrackCookieMismatchUseCase to compare its site
 * experience with the current one. Null when the payload does not carry it.
 */
internal data class UserLocation(
    val siteExperience: String? = null
)
