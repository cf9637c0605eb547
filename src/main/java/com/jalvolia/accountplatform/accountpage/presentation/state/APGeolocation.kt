/*
 * Holds account-page geolocation state, defaulting to SUCCESS with location and VPN flag unknown.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class APGeolocation(
    val geoStatus: GeoStatus = GeoStatus.SUCCESS,
    val location: String? = null,
    val siteExperience: String = "",
    val isVpn: Boolean? = null
)
