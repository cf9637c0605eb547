/*
 * Requests runtime permissions from a composable, asking only for those that the local check table
 * does not report as granted. A one-shot effect computes the missing set and opens the system
 * prompt for several permissions at once. The launcher callback then reports the location and
 * camera outcomes to the permission manager and view model, passes the raw result map to the
 * caller, and can pop the navigation back stack. The missing set is remembered state shared by the
 * effect and the callback, so the callback sees exactly what was asked.
 */
package com.jalvolia.mobilebase.common.utils

import android.Manifest
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.mobilebase.common.permissions.DkPermissionsManager
import com.jalvolia.mobilebase.common.viewmodel.PermissionViewModel
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.coldboot.ColdBootManager

/**
 * Maps a permission name to its granted check. Any permission missing from this map counts as not
 * granted and is requested on every call.
 */
private val permissionChecks = mapOf<String, (Context) -> Boolean>(
    Manifest.permission.ACCESS_FINE_LOCATION to DkPermissionsManager::checkLocationPermission,
    Manifest.permission.CAMERA to DkPermissionsManager::checkCameraPermission
)

@Composable
fun RequestPermissions(
    restart: Boolean = false,
    permissions: Array<String>,
    isNavigateInvoke: Boolean = false,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    permissionViewModel: PermissionViewModel = hiltViewModel(),
    onPermissionResult: (permissionsResult: Map<String, Boolean>) -> Unit
) {
    val context = LocalContext.current

    /*
     * Remember the last set of missing permissions that needs to be granted before performing any actions
     */
    var unGrantedPermissions by remember { mutableStateOf(emptyArray<String>()) }
    // Runs when the system dialog returns. Its branches test unGrantedPermissions rather than the
    // result map, so the location and camera hooks fire only for permissions that were actually
    // requested.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsResult ->
        if (unGrantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ColdBootManager.recordLocationPermission()
            permissionViewModel.trackLocationPermissionResult(permissionsResult[Manifest.permission.ACCESS_FINE_LOCATION])
            DkPermissionsManager.onLocationPermissionResult(context, restart)
        }
        if (unGrantedPermissions.contains(Manifest.permission.CAMERA)) {
            DkPermissionsManager.onCameraPermissionResult(context)
        }
        onPermissionResult(permissionsResult)
        if (isNavigateInvoke) {
            navigationViewModel.popBackStack()
        }
    }

    // Keyed on Unit, so it runs once per entry into composition. Later changes to permissions are
    // not requested again.
    LaunchedEffect(Unit) {
        /*
         Request only the missing permissions
          */
        unGrantedPermissions = permissions.getUnGrantedPermissions(permissionChecks, context)
        // The cast throws ClassCastException if the composition's context is not a
        // ComponentActivity.
        val activity = context as ComponentActivity
        // Holds the negation: it is true when the system would not show a rationale for location.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, android.Manifest.permission.ACCESS_FINE_LOCATION
        ).not()
        launcher.launch(unGrantedPermissions)
        // track the location prompt when location is requested and a rationale applies or on first launch
        if (unGrantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) && (!shouldShowRationale
            || permissionViewModel.isFirstLaunch)
        ) {
            permissionViewModel.trackLocationPermissionShown()
        }
    }
}

/**
 * Returns the permissions which are not granted
 */
fun Array<String>.getUnGrantedPermissions(
    permissionChecks: Map<String, (Context) -> Boolean>,
    context: Context
): Array<String> {
    // For example, [ACCESS_FINE_LOCATION, RECORD_AUDIO] with location already granted yields
    // [RECORD_AUDIO], because RECORD_AUDIO has no check and defaults to false.
    return this.filter { permissionName ->
        val isAlreadyAvailable =
            permissionChecks[permissionName]?.invoke(context) ?: false
        !isAlreadyAvailable
    }.toTypedArray()
}
