/*
 * Immutable value holding a site experience, a success flag, attempted values, error details and
 * an SDK event; every field has a default, with status false and the rest null.
 */
package com.jalvolia.mobilebase.geo.model

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode

data class HardGeolocationResult(
    val siteExperience: String? = null,
    val status: Boolean = false,
    val attemptedLocation: String? = null,
    val attemptedSiteExperience: String? = null,
    val errorCode: GeoErrorCode? = null,
    val errorMessage: String? = null,
    val event: APGeolocationEvent? = null
)
