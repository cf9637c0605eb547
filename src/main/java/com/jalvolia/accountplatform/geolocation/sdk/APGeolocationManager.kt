package com.jalvolia.accountplatform.geolocation.sdk

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError

/**
 * requestGeolocation suspends and may either return null or throw GeolocationError, so callers
 * must handle both outcomes. Cancelling takes an explicit reason plus a free-text message.
 */
interface APGeolocationManager {
    /**
     * Requests a hard geolocation.
     * @param reason String reason for the geolocation request for debugging and diagnostic purposes
     */
    @Throws(GeolocationError::class)
    suspend fun requestGeolocation(reason: String): HardGeolocationSiteExperience?

    /**
     * Cancels a geolocation request that is in progress.
     * @param reason Integrator-provided reason behind the cancel request
     * @param message Integrator-provided message behind the cancel request
     */
    fun cancelOngoingGeolocation(reason: APGeocomplianceCancelReason, message: String)
}
