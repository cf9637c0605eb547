package com.jalvolia.mobilebase.geo.manager

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult

/**
 * Two ways to check location: requestGeolocation returns nothing and reports through emitted
 * state, while requestSoftGeolocation suspends and returns its result directly, or null when
 * location and site experience cannot be found. cancelOngoingGeolocation takes the id of the
 * request to stop.
 */
interface GeoManager {
    /**
     * Set Operator
     * Response based on operator
     */
    fun setOperator(operator: Operator)

    /**
     * Set Environment
     */
    fun setEnvironment(environment: Environment)

    /**
     * Tells whether GCH is present
     */
    fun isGCHPresent(): Boolean

    /**
     * This return the last Known Valid location/Site experience
     */
    fun lastKnownValidSiteExperience(): String?

    /**
     * This return the last Known Location
     */
    fun getLastKnownLocation(): String?

    /**
     * Starts the Geolocation SDK
     */
    fun startService()

    /**
     * Sets the configuration for the AP Geolocation SDK service
     */
    fun setAPGeoSDKConfiguration(
        config: APGeolocationSDKConfiguration
    )

    /**
     * Stops the Geolocation SDK
     */
    fun stopService()

    /**
     * Logs out of geolocation.
     */
    suspend fun logOut()

    /**
     * Cancels any ongoing geolocation requests.
     */
    fun cancelOngoingGeolocation(cancellationReason: String?)

    /**
     * Requests geolocation validation.
     * This will trigger geolocation and produce event in state
     */
    fun requestGeolocation(forceRefresh: Boolean, reason: String)

    /**
     * This suspend method will be used to return a simple location/SE for consumable usage in a deterministic manner
     * @return SoftGeolocationResult object if we are able to detect location and Site Experience
     */
    suspend fun requestSoftGeolocation(): SoftGeolocationResult?
}
