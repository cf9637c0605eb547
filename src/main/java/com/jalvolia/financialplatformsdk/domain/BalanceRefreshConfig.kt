package com.jalvolia.financialplatformsdk.domain

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * @param periodRefreshDuration: Rate at which a balance refresh is done
 * @param maxRefreshTimeout: Timeout duration for a balance refresh
 * @param exponentialBackoffMultiplier: Multiplier for [periodRefreshDuration] to align with exponential backoff strategy
 */
public data class BalanceRefreshConfig(
    val periodRefreshDuration: Duration = DEFAULT_REFRESH_TIME,
    val maxRefreshTimeout: Duration = DEFAULT_MAX_REFRESH_TIMEOUT,
    val exponentialBackoffMultiplier: Double = DEFAULT_EXPONENTIAL_BACKOFF_MULTIPLIER,
) {
    /**
     * Invalid input fails at construction with IllegalArgumentException. Zero or negative
     * durations and a multiplier of 0.0 or less are rejected.
     */
    init {
        require(
            periodRefreshDuration > Duration.ZERO,
        ) { "periodRefreshDuration must be > 0" }

        require(
            maxRefreshTimeout > Duration.ZERO,
        ) { "maxRefreshTimeout must be > 0" }

        require(
            exponentialBackoffMultiplier > 0.0,
        ) { "exponentialBackoffMultiplier must be > 0" }
    }

    public companion object {
        public val DEFAULT_REFRESH_TIME: Duration = 30.toDuration(DurationUnit.SECONDS)

        public val DEFAULT_MAX_REFRESH_TIMEOUT: Duration = 60.toDuration(DurationUnit.SECONDS)

        /**
         * With the default 30 s period, 0.01 gives 30 s × 0.01 = 0.3 s.
         */
        public const val DEFAULT_EXPONENTIAL_BACKOFF_MULTIPLIER: Double = 0.01
    }
}
