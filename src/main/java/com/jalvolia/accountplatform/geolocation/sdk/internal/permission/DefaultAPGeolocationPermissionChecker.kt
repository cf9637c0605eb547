package com.jalvolia.accountplatform.geolocation.sdk.internal.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class DefaultAPGeolocationPermissionChecker(
    private val appContext: Context
) : APGeolocationPermissionChecker {

    override fun userMustGrantFineLocationPermission() : Boolean {
        // Get the current granted status. If the ACCESS_FINE_LOCATION permission is denied,
        // we return true because we can't access the fine location.
        val currentGrantStatus = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // Only the fine permission is checked, so a user who granted approximate location alone
        // still gets true here.
        return currentGrantStatus == PackageManager.PERMISSION_DENIED
    }
}
