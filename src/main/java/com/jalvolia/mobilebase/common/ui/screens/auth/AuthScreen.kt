/*
 * Turns an auth destination into a one-shot request: it publishes an AuthLaunchConfig to the
 * shared AuthLauncher and leaves at once. AuthLauncherHost collects that config and starts the
 * flow unless a JWE already exists.
 */
package com.jalvolia.mobilebase.common.ui.screens.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel

import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLaunchConfig
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun AuthScreen(
    apSdkEntryPoint: APSDKEntryPoint,
    authExtras: AuthExtras = AuthExtras(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // The cast requires the view's parent to be a DialogWindowProvider, so this screen must be
    // shown as a dialog. A dim amount of zero leaves the content behind it undimmed.
    val dialogView = LocalView.current
    (dialogView.parent as DialogWindowProvider).window.setDimAmount(0f)
    // Keyed on Unit, so the request and the pop run once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        AuthLauncher.launch(AuthLaunchConfig(apSdkEntryPoint, authExtras))
        // This screen pops itself right after publishing, so AuthLauncherHost, not this screen,
        // launches the flow and calls reset.
        navigationViewModel.popBackStack()
    }
}
