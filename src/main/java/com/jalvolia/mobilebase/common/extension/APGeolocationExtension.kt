/*
 * Maps geolocation SDK events onto the account page's APGeolocation state and picks a GeoStatus by
 * event kind. Success and error events carry their own location and site experience, while busy
 * updates fall back to what GeoAppManager last knew.
 */
package com.jalvolia.mobilebase.common.extension

import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.GeoStatus
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationEventType
import com.jalvolia.mobilebase.geo.manager.GeoAppManager

fun APGeolocationEvent.toAPGeolocation(): APGeolocation? {
    return when (this) {
        is APGeolocationEvent.Success -> APGeolocation(
            GeoStatus.SUCCESS,
            result.location,
            result.siteExperience,
            false
        )

        is APGeolocationEvent.Error -> APGeolocation(
            GeoStatus.ERROR,
            attemptedLocation,
            attemptedSiteExperience.toString(),
            false
        )

        is APGeolocationEvent.Update -> {
            when (event) {
                // A busy update reports LOADING with the last known location, or an empty string
                // when none is known.
                GeolocationEventType.Busy -> APGeolocation(
                    GeoStatus.LOADING,
                    GeoAppManager.getLastKnownLocation() ?: "",
                    GeoAppManager.lastKnownValidSiteExperience(),
                    false
                )

                // These update types produce no state, so the caller gets null.
                GeolocationEventType.UIUpdate,
                GeolocationEventType.Idle,
                -> null
            }
        }

        is APGeolocationEvent.ErrorWithRetry -> {
            APGeolocation(GeoStatus.ERROR)
        }
    }
}
