package com.jalvolia.networking

import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.tracking.NetworkingTrackingManager

/**
 * Provides options for retry mechanisms to work off of within Networking.
 */
data class RetryOptions<T>(
    val trackingProvider: () -> NetworkingTrackingManager<T>?,
    val trackingEventBuilder: (Map<String, Any>) -> T,
    val mechanism: RetryMechanism,
    val retryCount: Int,
    val delayInterval: Long,
    val retryMethods: List<String>
)
