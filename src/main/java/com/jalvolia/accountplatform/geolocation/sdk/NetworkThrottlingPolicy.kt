package com.jalvolia.accountplatform.geolocation.sdk

/**
 * Strategy for throttling geolocation status network requests
 */
enum class NetworkThrottlingPolicy {
    /**
     * Poll at a constant interval
     */
    Constant,

    /**
     * Poll with delays that increase over time with each subsequent retry
     */
    BackOff
}
