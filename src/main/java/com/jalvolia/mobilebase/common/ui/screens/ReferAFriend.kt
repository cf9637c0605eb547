/*
 * Shows the refer-a-friend web view behind AuthGuard and passes it the login state and the latest
 * account result from AuthenticationViewModel. Both flows are collected with lifecycle awareness,
 * so each new value recomposes the screen and updates the web view's inputs. Back presses navigate
 * up through NavigationViewModel.
 */
package com.jalvolia.mobilebase.common.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.marketingplatformsdk.core.contract.WebViewContractImpl
import com.jalvolia.marketingplatformsdk.referafriend.presentation.ReferAFriendWebView
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.ui.components.AuthGuard
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun ReferAFriend(
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
) {
    val authState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    // Only a UserCancelled result sets isUserCancelsAuthentication; any other value, including a
    // later success, makes it false.
    val apResult by authenticationViewModel.apResultFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    AuthGuard {
        // A new WebViewContractImpl is built with the current context on each recomposition, and
        // events from the web view are ignored.
        ReferAFriendWebView(
            product = getApplicationName(appConfigViewModel).mpProduct,
            onBackPressed = {
                navigationViewModel.navigateUp()
            },
            isUserLoggedIn = authState.isLoggedIn,
            isUserCancelsAuthentication = apResult is UserCancelled,
            webViewContract = WebViewContractImpl(context),
            onEvent = {},
        )
    }
}
