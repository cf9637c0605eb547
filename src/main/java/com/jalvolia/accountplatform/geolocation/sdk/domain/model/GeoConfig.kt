package com.jalvolia.accountplatform.geolocation.sdk.domain.model

import com.jalvolia.accountplatform.geolocation.sdk.NetworkThrottlingPolicy
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicense
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Geolocation end-to-end tunable configuration set.
 * [timeoutAfter] - amount of time to perform an attempt on the backend to receive a result before timing out
 * [notifyUiAfter] - amount of time before notifying the UI the geolocation is still in progress
 * [geolocateIn] - amount of time to elapse during each scheduled Geolocation
 * [bufferTime] - Duration to remove before using license again and instead Geolocate ahead of time.
 */
data class GeoConfig(
    val timeoutAfter: Duration,
    val maxTimeoutRetries: Int,
    val notifyUiAfter: Duration,
    val networkThrottling: NetworkThrottlingPolicy,
    val retryImmediately: Boolean,
    val licenseToUse: GeoComplianceLicense,
    val shouldGeolocateAgain: Boolean,
    val geolocateIn: Duration,
    val bufferTime: Duration
) {
    /**
     * These are test defaults, visible only inside this module. With a 10-minute license and a
     * 3-second bufferTime, the next geolocation is due after 9m57s. notifyUiAfter (1s) is shorter
     * than timeoutAfter (5s), so a progress notice comes before the attempt times out.
     */
    internal companion object {
        fun mock(
            timeoutAfter: Duration = 5.seconds,
            maxTimeoutRetries: Int = 3,
            notifyUiAfter: Duration = 1.seconds,
            networkThrottling: NetworkThrottlingPolicy = NetworkThrottlingPolicy.BackOff,
            retryImmediately: Boolean = false,
            licenseToUse: GeoComplianceLicense = GeoComplianceLicense.mock(validFor = 10.minutes),
            shouldGeolocateAgain: Boolean = false,
            geolocateIn: Duration = 10.seconds,
            bufferTime: Duration = 3.seconds
        ): GeoConfig = GeoConfig(
            timeoutAfter,
            maxTimeoutRetries,
            notifyUiAfter,
            networkThrottling,
            retryImmediately,
            licenseToUse,
            shouldGeolocateAgain,
            geolocateIn,
            bufferTime
        )
    }
}
