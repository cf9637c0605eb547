/*
 * Marks whether the geolocation flow is idle, busy, or needs a UI update.
 */
package com.jalvolia.accountplatform.geolocation.sdk.state

sealed class GeolocationEventType {
    object Idle : GeolocationEventType()
    object Busy : GeolocationEventType()
    object UIUpdate : GeolocationEventType()
}
