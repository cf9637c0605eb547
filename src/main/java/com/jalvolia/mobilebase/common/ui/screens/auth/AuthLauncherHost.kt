package com.jalvolia.mobilebase.common.ui.screens.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel

/**
 * Invisible composable that observes [AuthLauncher].
 *
 * When a launch is requested: if a JWE is already available, nothing is done; otherwise
 * fires the auth flow via [LocalAuthLauncher] and resets the launcher.
 */
@Composable
fun AuthLauncherHost() {
    val launchConfig by AuthLauncher.launchConfig.collectAsStateWithLifecycle()
    val authViewModel = hiltViewModel<AuthenticationViewModel>()
    val launchAuthFlow = LocalAuthLauncher.current

    // Keyed on the config, so the effect restarts whenever a new request is published. A null
    // config means no request is pending.
    LaunchedEffect(launchConfig) {
        val config = launchConfig ?: return@LaunchedEffect
        if (authViewModel.isJweAvailable()) {
            // User already has a JWE, no UI needed.
            return@LaunchedEffect
        } else {
            launchAuthFlow(config.apSdkEntryPoint, config.authExtras)
            // Reset happens only after the flow is fired. When a JWE already exists, the config is
            // left as it is.
            AuthLauncher.reset()
        }
    }
}
