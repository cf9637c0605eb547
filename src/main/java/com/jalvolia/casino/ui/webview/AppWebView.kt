/*
 * Shows a full-screen web page in WebViewWrapper, configured from two Hilt view models. The app
 * config state supplies the host, and the authentication state supplies the login flag. Both are
 * read as Compose state, so a change in either recomposes and rebuilds the configuration.
 */
package com.jalvolia.casino.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.webview.WebViewWrapper
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun AppWebView(url: String) {
    val authViewModel = hiltViewModel<AuthenticationViewModel>()
    val appConfigViewModel = hiltViewModel<AppConfigViewModel>()
    // Collection pauses while the lifecycle is below STARTED; the login flag below has no such
    // limit.
    val appConfigState = appConfigViewModel.stateFlow.collectAsStateWithLifecycle()
    val isUserLoggedIn = authViewModel.stateFlow.collectAsState().value.isLoggedIn
    // shouldOverrideUrlLoading returns false for every request, so the web view loads each
    // navigation itself.
    WebViewWrapper(
        configuration = DKWebViewConfiguration(
            url = url,
            appHost = appConfigState.value.appHost,
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            javascriptBridgePolicy = Custom {
                true
            },
            cookieSyncBehavior = WebCookieManagerSync(),
            enableDomStorage = true
        ),
        isUserLoggedIn = isUserLoggedIn,
        modifier = Modifier.fillMaxSize(),
        handler = null,
        setWebView = { },
        shouldOverrideUrlLoading = { _, _ -> false },
        onWebViewLoad = {
            // no-op
        }
    )
}
