/*
 * Flattens geolocation SDK events into one GeoStatusResult record. Only three event types are
 * mapped: Error, ErrorWithRetry and Success. Every other event gives null. Each private handler
 * fills the record by position, so the argument order in each one must follow the order of the
 * constructor parameters.
 */
package com.jalvolia.mobilebase.geo.manager

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode

internal object GeoManagerHelper {

    /**
     * The status field is true only for Success; siteExperience is set only in that case.
     */
    data class GeoStatusResult(
        val status: Boolean,
        val siteExperience: String? = null,
        val errorName: String?,
        val errorCode: GeoErrorCode?,
        val errorMessage: String?,
        val attemptedLocation: String? = null,
        val attemptedSiteExperience: String? = null,
        val showLocationPermission: Boolean
    )

    private fun handleError(geoStateResult: APGeolocationEvent.Error): GeoStatusResult {
        /**
         * The permission flag is true only for a location permission error, so any other error
         * subtype gives false.
         */
        val showLocationPermission = when (geoStateResult.error) {
            is GeolocationError.LocationPermissionError -> true
            else -> {
                false
            }
        }
        /**
         * The error's title becomes errorName and its message becomes errorMessage. The attempted
         * location and site experience are copied from the event.
         */
        return GeoStatusResult(
            false,
            null,
            geoStateResult.error.title,
            geoStateResult.error.errorCode,
            geoStateResult.error.message,
            geoStateResult.attemptedLocation,
            geoStateResult.attemptedSiteExperience,
            showLocationPermission
        )
    }

    /**
     * The name comes from the event's own title and the message from the nested error's title. The
     * code is fixed to ERROR_WITH_RETRY_ERROR, and no attempted location is carried.
     */
    private fun handleErrorWithRetry(geoStateResult: APGeolocationEvent.ErrorWithRetry) =
        GeoStatusResult(
            false,
            null,
            geoStateResult.title,
            GeoErrorCode.ERROR_WITH_RETRY_ERROR,
            geoStateResult.error.title,
            null,
            null,
            false
        )

    /**
     * All error and attempt fields stay null.
     */
    private fun handleSuccess(geoStateResult: APGeolocationEvent.Success) =
        GeoStatusResult(
            true,
            geoStateResult.result.siteExperience,
            null,
            null,
            null,
            null,
            null,
            false
        )

    fun handleResult(geoStateResult: APGeolocationEvent): GeoStatusResult? {
        // Any event outside the three mapped types falls through to null.
        val result = when (geoStateResult) {
            is APGeolocationEvent.Error -> {
                handleError(geoStateResult)
            }
            is APGeolocationEvent.ErrorWithRetry -> {
                handleErrorWithRetry(geoStateResult)
            }
            is APGeolocationEvent.Success -> {
                handleSuccess(geoStateResult)
            }
            else -> null
        }
        return result
    }
}
