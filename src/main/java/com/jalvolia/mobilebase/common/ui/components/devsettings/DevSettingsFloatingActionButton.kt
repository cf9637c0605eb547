/*
 * Shows a floating action button that opens the developer settings screen, but only when the app
 * config or the signed-in account qualifies. Auth and app-config state are collected from their
 * view models, and a launched effect decides visibility and logs the inputs behind that choice.
 * When visible, the button sits in a full-size box anchored to the bottom-start corner. A tap asks
 * the navigation view model to go to the developer settings route.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.Environment
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_90
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

private const val TAG = "DevSettingsFloatingActionButton"

@Composable
fun DevSettingsFloatingActionButton(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
) {
    // Starts false, so the button stays hidden on the first frame until the effect below has run.
    val showDevSettingsButton = remember { mutableStateOf(false) }
    val authState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    val appConfigState by appConfigViewModel.stateFlow.collectAsStateWithLifecycle()
    val isLoggedIn = authState.isLoggedIn
    val environment = appConfigState.environment

    // Runs again only when login status or environment changes; a change to isDeveloperAccount or
    // isDebug alone does not recompute visibility until one of these keys also changes.
    LaunchedEffect(isLoggedIn, environment) {
        // Any one condition is enough, e.g. a non-debug build in the TEST environment for a
        // non-developer account still shows the button.
        showDevSettingsButton.value =
            appConfigState.isDeveloperEnvironment() || authState.isDeveloperAccount || appConfigState.isDebug

        DkLog.i(
            TAG,
            "showDevSettingsButton: ${showDevSettingsButton.value}, " +
                    "isDeveloperEnvironment: ${appConfigState.isDeveloperEnvironment()}, " +
                    "isDeveloperAccount: ${authState.isDeveloperAccount}, " +
                    "isDebug: ${appConfigState.isDebug}"
        )
    }

    if (showDevSettingsButton.value) {
        // The outer box fills the screen so the inner box can be aligned to its bottom-start
        // corner.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = sizing_dimen_16, vertical = sizing_dimen_90)
            ) {
                FloatingActionButton(
                    onClick = {
                        navigationViewModel.navigate(MobileBaseScreen.DeveloperSettings.route)
                    },
                    containerColor = dkColors.objects.button,
                    contentColor = dkColors.text.button,
                    content = {
                        Icon(
                            Icons.Default.Build,
                            contentDescription = "Dev Settings"
                        )
                    }
                )
            }
        }
    }
}

/**
 * Every environment not listed below returns false, so a newly added environment hides the button
 * unless it is listed here or another condition holds.
 */
private fun AppConfigState.isDeveloperEnvironment(): Boolean =
    when (environment) {
        Environment.PREPROD, Environment.DEV, Environment.TEST, Environment.ODI -> true
        else -> false
    }
