/*
 * Marks whether the request actor is idle, or busy with a plain or a forced fetch.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency

internal enum class GeolocationRequestActorState {
    BUSY_FETCH,
    BUSY_FORCE_FETCH,
    IDLE
}
