/*
 * Contract for sending a tracking event of type T somewhere.
 */
package com.jalvolia.networking.tracking

interface NetworkingTrackingManager<T> {
    fun trackEvent(event: T)
}
