/*
 * Reports that fine location permission must still be granted exactly when the mutable flag, which
 * defaults to true, is false.
 */
package com.jalvolia.accountplatform.geolocation.sdk.mocks

import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker

class MockAPGeolocationPermissionChecker(
    var locationPermissionGranted: Boolean = true
) : APGeolocationPermissionChecker {
    override fun userMustGrantFineLocationPermission() = !locationPermissionGranted
}
