package com.jalvolia.accountplatform.geolocation.sdk.internal.permission

/**
 * Tells whether the user still has to grant the fine-location permission before a geolocation.
 */
interface APGeolocationPermissionChecker {
    fun userMustGrantFineLocationPermission(): Boolean
}
