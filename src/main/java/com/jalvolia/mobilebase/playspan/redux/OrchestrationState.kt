package com.jalvolia.mobilebase.playspan.redux

/**
 * Represents the overall state of the Playspan orchestration process.
 *
 * @property permissionPlayspanOperationStatus The current operational status of Playspan session creation and handling corrective actions.
 * @property geolocationPermissionsOperationStatus The current operational status of the geolocation check.
 */
data class OrchestrationState(
    val permissionPlayspanOperationStatus: PermissionPlayspanStatus = PermissionPlayspanStatus.Idle,
    val geolocationPermissionsOperationStatus: GeolocationPermissionStatus = GeolocationPermissionStatus.Idle
)
