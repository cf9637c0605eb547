/*
 * Shows a web page inside a screen with an app bar, linking the page's bridge calls to navigation,
 * logout, deep links, geolocation and tracking. The app bar's title and back action are kept in
 * Compose state that the embedded WebView updates after it is created. The back action steps
 * through the page history first and only then leaves the screen. The bridge domain comes from the
 * app config's operator and environment, and a string extension maps the variant name to an app
 * bar style.
 */
package com.jalvolia.mobilebase.common.ui.screens.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.manager.MbUiConfigManager
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.components.appbar.Background
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.webview.DefaultContractConfig
import com.jalvolia.mobilebase.webview.DefaultWebViewContract
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.tracking.util.TrackingHelper
import java.net.URLDecoder

@Composable
fun WebViewScreen(
    urlToOpen: String? = null,
    title: String? = null,
    appBarVariant: String,
    setWebView: (WebView) -> Unit = { },
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
) {
    // Seeded once by remember, so a later change to the title argument does not reset it. Without
    // the config flag, or with a null title, the bar starts empty and may be filled later from the
    // page title.
    var appBarTitle by remember { mutableStateOf(if (MbUiConfigManager.showTitleOnWebView && title != null) title else "") }
    val authenticationState = authenticationViewModel.stateFlow.collectAsStateWithLifecycle()
    val appConfigState = appConfigViewModel.stateFlow.collectAsStateWithLifecycle()

    // Null stays null here and becomes an empty URL when the configuration is built. The same
    // decoded value is also sent with each tracked event.
    val decodedUrl = urlToOpen?.let { URLDecoder.decode(it, "UTF-8") }

    // Starts as a no-op, so a back press before the WebView exists does nothing. Assigning it
    // later changes a remember key below, which rebuilds the app bar.
    var backHandler by remember { mutableStateOf({}) }

    val backgroundColor = dkColors.background
    // Keyed on the variant and the current back handler. The derived state also reads appBarTitle,
    // so a page title change rebuilds the bar as well.
    val appBarBuilder by remember(appBarVariant, backHandler) {
        derivedStateOf {
            // An unknown variant string is mapped to SECONDARY by value(). The else branch also
            // sends any other enum constant to the secondary style.
            when (appBarVariant.value()) {
                MobileBaseScreen.WebView.AppBarVariant.SECONDARY -> {
                    AppBarBuilder.secondary(appBarTitle)
                        .background(Background.Solid(backgroundColor))
                        .onBackPressed(backHandler)
                }

                MobileBaseScreen.WebView.AppBarVariant.NAVIGATABLE -> {
                    AppBarBuilder.navigatable(appBarTitle)
                        .background(Background.Solid(backgroundColor))
                        .onBackPressed(backHandler)
                }

                else -> AppBarBuilder.secondary(appBarTitle)
                    .background(Background.Solid(backgroundColor))
                    .onBackPressed(backHandler)
            }
        }
    }

    AppBarScreen(
        builder = appBarBuilder,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The bridge is enabled only for the single domain derived from the operator and
            // environment. The bridge policy lambda returns true for every call. Each tracked
            // event carries the decoded URL under the "URL" key.
            WebViewWrapper(
                configuration = DKWebViewConfiguration(
                    url = decodedUrl ?: "",
                    appHost = appConfigState.value.appHost,
                    webViewBridgeConfiguration = WebViewBridgeConfiguration(
                        enabledDomains = listOf(appConfigState.value.appInfo.operator.domain(appConfigState.value.environment))
                    ),
                    javascriptBridgePolicy = Custom { true },
                ),
                isUserLoggedIn = authenticationState.value.isLoggedIn,
                handler = DefaultWebViewContract(
                    DefaultContractConfig(
                        context = LocalContext.current,
                        navigate = navigationViewModel::navigate,
                        navigateDeeplink = navigationViewModel::navigateToDeepLink,
                        logout = authenticationViewModel::logOut,
                        deeplinkPrefix = appConfigState.value.appInfo.deepLinkPrefix,
                        requestLocation = GeoAppManager::webviewRequestGeolocation,
                        trackEvent = { it ->
                            appConfigViewModel.trackingCoordinator.trackEvent(
                                TrackingHelper.buildOmnomTrackEvent(
                                    it,
                                    mapOf(
                                        "URL" to decodedUrl
                                    )
                                )
                            )
                        },
                    ),
                ),
                setWebView = { webView ->
                    setWebView(webView)
                    backHandler = {
                        if (webView.canGoBack()) {
                            // Page history is consumed first, so back moves within the site before
                            // leaving it.
                            webView.goBack()
                        } else {
                            // Reached only when the WebView has no history left, and then the
                            // whole screen is popped.
                            navigationViewModel.navigateUp()
                        }
                    }
                },
                shouldOverrideUrlLoading = { _, _ -> false },
                onWebViewLoad = { },
                onWebViewTitleChanged = {
                    if (MbUiConfigManager.showTitleOnWebView && title.isNullOrEmpty()) {
                        // Applies only when the caller passed no title. A null page title clears
                        // the bar to an empty string.
                        appBarTitle = it ?: ""
                    }
                },
            )
        }

    }
}

/**
 * Maps each operator and environment pair to the domain used by the bridge. PREPROD adds a preprod
 * form, and DEV, TEST and ODI share one test form. The when covers all five environments, so
 * adding one will not compile until it is mapped here.
 */
fun Operator.domain(environment: Environment): String =
    when (this) {
        Operator.JalvoLia -> when (environment) {
            Environment.PROD -> "jalvolia"
            Environment.PREPROD -> "draftkingspreprod"
            Environment.DEV,
            Environment.TEST,
            Environment.ODI -> "draftkingstest"
        }
        Operator.GoldenNugget -> when (environment) {
            Environment.PROD -> "goldennuggetcasino"
            Environment.PREPROD -> "goldennuggetcasinopreprod"
            Environment.DEV,
            Environment.TEST,
            Environment.ODI -> "goldennuggetcasinotest"
        }
        is Operator.Other -> when (environment) {
            // For Other, the suffix is added to the operator's own value. For example, a value
            // "abc" gives "abc" in PROD, "abcpreprod" in PREPROD and "abctest" in TEST.
            Environment.PROD -> this.value
            Environment.PREPROD -> "${this.value}preprod"
            Environment.DEV,
            Environment.TEST,
            Environment.ODI -> "${this.value}test"
        }
    }

/**
 * valueOf needs an exact, case-sensitive constant name, so "NAVIGATABLE" matches but "navigatable"
 * throws. That throw is caught below and gives SECONDARY.
 */
private fun String.value(): MobileBaseScreen.WebView.AppBarVariant = try {
    MobileBaseScreen.WebView.AppBarVariant.valueOf(this)
} catch (e: IllegalArgumentException) {
    MobileBaseScreen.WebView.AppBarVariant.SECONDARY
}
