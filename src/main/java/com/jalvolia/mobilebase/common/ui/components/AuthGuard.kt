/*
 * Shows its content only once the user is logged in, launching login on first composition if
 * needed and optionally navigating back on cancellation.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun AuthGuard(
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    navigateBackOnUserCancellation: Boolean = false,
    content: @Composable () -> Unit,
) {
    val authState by authenticationViewModel.stateFlow.collectAsState()

    LaunchedEffect(Unit) {
        if (!authState.isLoggedIn) {
            AuthLauncher.launchLogin()
        }
        // collect does not return on its own, so the login check must come before it; this effect
        // keeps collecting until it leaves composition.
        authenticationViewModel.apResultFlow.collect { result ->
            if (result is UserCancelled && navigateBackOnUserCancellation) {
                navigationViewModel.navigateUp()
            }
        }
    }

    // Nothing is shown until the collected state reports a login.
    if (authState.isLoggedIn) {
        content()
    }
}
