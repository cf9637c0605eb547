/*
 * Watches permission and location-service flows and reacts when access is lost. Missing location
 * permission or disabled location services shows the LocationAccess prompt inline. A denied camera
 * permission navigates to the camera primer screen.
 */
package com.jalvolia.mobilebase.common.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.DKScreen
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun PermissionCheckWrapper(
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    val locationPermissionEnabledState by DkPermissionsManager.locationEnabledState.collectAsStateWithLifecycle()
    val cameraPermissionEnabledState by DkPermissionsManager.cameraEnabledState.collectAsStateWithLifecycle()
    // Starts as true so the prompt does not flash before the first emission.
    val locationServicesEnabled by GeoAppManager.locationServicesEnabledFlow.collectAsStateWithLifecycle(initialValue = true)

    // Only an explicit false shows the prompt; a null permission state does not.
    if (locationPermissionEnabledState == false || !locationServicesEnabled) {
        LocationAccess()
    }

    // The effect reruns only when the camera state changes, and it reads the nav controller from
    // the view model's state at that moment.
    LaunchedEffect(cameraPermissionEnabledState){
        if (cameraPermissionEnabledState == false){
            val navController = navigationViewModel.stateFlow.value.navController
            val screen: DKScreen = MobileBaseScreen.CameraPrimer
            if (canRoute(navController, screen.route)){
                navigationViewModel.navigate(screen.route)
            }
        }
    }
}

// True unless the current destination already is the target route
private fun canRoute(navController: NavController?, targetRoute: String): Boolean {
    // A null controller yields null, which differs from any route, so navigation is still
    // attempted.
    return navController?.currentBackStackEntry?.destination?.route != targetRoute
}
