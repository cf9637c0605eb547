/*
 * Context extensions that return true only when the camera or fine-location permission is
 * currently granted; coarse location alone counts as not granted.
 */
package com.jalvolia.mobilebase.common.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal fun Context.isCameraPermissionEnabled() = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

internal fun Context.isLocationPermissionEnabled() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
