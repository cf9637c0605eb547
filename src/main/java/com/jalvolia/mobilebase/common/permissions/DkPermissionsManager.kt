/*
 * Singleton that checks camera and fine-location permission, publishes each result to a StateFlow,
 * and reports result events to an optional tracker. The StateFlows start null, meaning not checked
 * yet, and change only when a check method runs; the result handlers call those checks, report
 * through the tracker if setTracker was called, and for location can restart the geo service.
 */
package com.jalvolia.mobilebase.common.permissions

import android.content.Context
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DkPermissionsManager {
    /**
     * Null until setTracker runs; tracking calls are skipped while null.
     */
    private var mbTracker: MbTracker? = null

    private val _locationEnabledState = MutableStateFlow<Boolean?>(null)
    /**
     * Read-only view; writes go only through the check methods.
     */
    val locationEnabledState = _locationEnabledState as StateFlow<Boolean?>

    private val _cameraEnabledState = MutableStateFlow<Boolean?>(null)
    val cameraEnabledState = _cameraEnabledState as StateFlow<Boolean?>

    private fun restartGeoService() {
        GeoAppManager.stopService()
        GeoAppManager.startService()
    }

    fun checkCameraPermission(context: Context) =
        context.isCameraPermissionEnabled().also {
            _cameraEnabledState.value = it
        }

    fun checkLocationPermission(context: Context) =
        context.isLocationPermissionEnabled().also {
            _locationEnabledState.value = it
        }

    fun onCameraPermissionResult(context: Context) {
        val cameraEnabled = checkCameraPermission(context)
        mbTracker?.trackPermissionEvent(
            props = mapOf(
                "Action" to "checkCameraEnabled",
                "status" to cameraEnabled
            ),
            message = PermissionMessages.PermissionResult(cameraEnabled)
        )
    }

    fun onLocationPermissionResult(context: Context, restart: Boolean = false): Boolean {
        val locationEnabled = checkLocationPermission(context)
        // Restarts only when permission is granted and the caller asked for it; a denial never
        // stops the service here.
        if (locationEnabled && restart) {
            restartGeoService()
        }

        mbTracker?.trackPermissionEvent(
            props = mapOf(
                "Action" to "checkLocationEnabled",
                "status" to locationEnabled
            ),
            message = PermissionMessages.PermissionResult(locationEnabled)
        )
        return locationEnabled
    }

    fun setTracker(tracker: MbTracker) {
        mbTracker = tracker
    }
}
