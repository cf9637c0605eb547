package com.jalvolia.mobilebase.playspan.redux

/**
 * Represents the status of an asynchronous geolocation check.
 * Features four states: `Idle`, `Await`, `Success`, and `Failure`.
 *
 * - **`Idle`:** The default state, indicating no geolocation-related request to play is actively underway.
 *
 * - **`Await`:** Indicates that a geolocation check operation is currently in progress and inbound calls to play should be held.
 *
 * - **`Success`:** Signifies that the geolocation check has successfully been completed.
 *
 * - **`Failure`:** denotes that the geolocation check failed or is complete but the request to play should be denied.
 *
 */
sealed class GeolocationPermissionStatus {
    /**
     * The default state, indicating no geolocation-related request to play is actively underway.
     */
    object Idle : GeolocationPermissionStatus()

    /**
     * Represents the state when the client should hold operations related to playing games.
     */
    object Await : GeolocationPermissionStatus()

    /**
     * Represents the successful completion of an operation related to playing games.
     *
     */
    object Success : GeolocationPermissionStatus()

    /**
     * Represents a failed operation related to playing games.
     *
     */
    object Failure : GeolocationPermissionStatus()
}
