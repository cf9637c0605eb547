package com.jalvolia.accountplatform.geolocation.sdk

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Optional fields to configure the geolocation SDK functionality
 * @param timeoutAfter maximum session duration, beyond which it times out
 * @param notifyUiAfter duration between calls to display loader screen
 * @param maxRetries maximum number of retries
 * @param networkThrottling throttling policy for network requests
 * @param initialSiteExperienceString the selected site experience provided for initial state check
 * @param deviceIdentifier the identifying string of this device
 * @param softCheckTimeoutAfter duration of a soft location check
 */
data class APGeolocationSDKConfiguration(
    val timeoutAfter: Duration,
    val notifyUiAfter: Duration,
    val maxRetries: Int,
    val networkThrottling: NetworkThrottlingPolicy,
    val initialSiteExperienceString: String,
    val deviceIdentifier: String,
    val softCheckTimeoutAfter: Duration
) {
    /**
     * Keys mirror the property names except "initialSiteExperience", which drops the "String"
     * suffix. Durations use Kotlin's Duration.toString, so 300 seconds becomes "5m" and 4 seconds
     * becomes "4s".
     */
    fun toProps() = mapOf(
        "timeoutAfter" to timeoutAfter.toString(),
        "notifyUiAfter" to notifyUiAfter.toString(),
        "maxRetries" to maxRetries.toString(),
        "networkThrottling" to networkThrottling.name,
        "initialSiteExperience" to initialSiteExperienceString,
        "deviceIdentifier" to deviceIdentifier,
        "softCheckTimeoutAfter" to softCheckTimeoutAfter.toString()
    )

    /**
     * Defaults are a 300-second session timeout, a loader notification every second, 3 retries,
     * BackOff throttling and a 4-second soft check. Any argument can be overridden by name while
     * the rest keep their defaults.
     */
    companion object {
        /**
         * Provide default arguments for SDK configuration
         */
        @Suppress("MagicNumber")
        fun default(
            timeoutAfter: Duration = 300.toDuration(DurationUnit.SECONDS),
            notifyUiAfter: Duration = 1.toDuration(DurationUnit.SECONDS),
            maxRetries: Int = 3,
            networkThrottling: NetworkThrottlingPolicy = NetworkThrottlingPolicy.BackOff,
            initialSiteExperienceString: String = "default-sdk-site-experience",
            deviceIdentifier: String = "MOCK-from-APGeolocationConfiguration",
            softCheckTimeoutAfter: Duration = 4.toDuration(DurationUnit.SECONDS)
        ) = APGeolocationSDKConfiguration(
            timeoutAfter = timeoutAfter,
            notifyUiAfter = notifyUiAfter,
            maxRetries = maxRetries,
            networkThrottling = networkThrottling,
            initialSiteExperienceString = initialSiteExperienceString,
            deviceIdentifier = deviceIdentifier,
            softCheckTimeoutAfter = softCheckTimeoutAfter
        )
    }
}
