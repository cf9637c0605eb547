/*
 * Read-only user profile data with a default for every field, so UserInfo() gives a logged-out
 * user with empty strings and SUCCESS geolocation status.
 */
package com.jalvolia.onedk.profile

data class UserInfo(
    val displayName: String = "",
    val userName: String = "",
    val avatarUrl: String = "",
    val userKey: String = "",
    val isLoggedIn: Boolean = false,
    val geolocationStatus: GeoLocationStatus = GeoLocationStatus.SUCCESS,
    val siteExperience: String = "",
    val brandPartnerName: String = "",
    val brandPartnerAssetURL: String = "",
    val responsibleGamingURL: String = "",
    val brandDisplayZone: String = "",
)
