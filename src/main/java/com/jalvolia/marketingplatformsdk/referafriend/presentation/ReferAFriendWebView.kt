/*
 * Shows a refer-a-friend web page in a Compose screen, with a top bar and a loading spinner. The
 * screen's view model state supplies the web configuration and any pending URL to open. A second,
 * legacy view model is built from that configuration and holds the page URL, the cookie manager
 * and the live WebView. On each composition, cookies are set for that URL before the WebView is
 * created and loaded. Page-load events hide the spinner, URL loads go to the login helper, and
 * open-new-window callbacks come back as state that is replayed through `window.open`.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModelFactory
import com.jalvolia.marketingplatformsdk.core.webview.LegacyWebViewCallbackHandler
import com.jalvolia.marketingplatformsdk.di.injectedViewModel
import com.jalvolia.marketingplatformsdk.referafriend.presentation.action.ReferAFriendAction
import com.jalvolia.marketingplatformsdk.referafriend.presentation.callback.LoginCallbackHelper
import com.jalvolia.marketingplatformsdk.referafriend.presentation.component.ReferAFriendTopBar
import com.jalvolia.marketingplatformsdk.referafriend.presentation.event.ReferAFriendEvent
import com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel.ReferAFriendWebViewViewModel
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.clear
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import com.jalvolia.mobilebase.setNativeCookieIfNecessary
import org.json.JSONObject
import java.net.URL

@Composable
fun ReferAFriendWebView(
    modifier: Modifier = Modifier,
    product: MPProduct = MPProduct.Sportsbook,
    onBackPressed: () -> Unit,
    isUserLoggedIn: Boolean,
    isUserCancelsAuthentication: Boolean,
    webViewContract: WebViewContract?,
    onEvent: (ReferAFriendEvent) -> Unit,
) {
    // The lambda builds the screen view model for the given product; the product also names one of
    // the cookies set below.
    val referAFriendWebViewViewModel = injectedViewModel {
        ReferAFriendWebViewViewModel.create(product)
    }
    val state by referAFriendWebViewViewModel.store.stateFlow.collectAsState()
    // Only the event lambda is remembered, keyed on `onEvent`; the helper that wraps it is rebuilt
    // on every recomposition.
    val loginCallbackHelper = LoginCallbackHelper(
        remember(onEvent) {
            { referAFriendEvent: ReferAFriendEvent -> onEvent(referAFriendEvent) }
        }
    )
    // The value is remembered, so recomposition does not reset it; once the page-loaded callback
    // sets it to false, it stays false.
    var isLoading by remember { mutableStateOf(true) }

    // Sync cancellation state from Composable param into helper
    LaunchedEffect(isUserCancelsAuthentication) {
        if (isUserCancelsAuthentication) {
            loginCallbackHelper.handleUserCancelsAuthentication()
        }
    }

    // Until the state has a configuration, nothing is drawn. The effect above is placed before
    // this return, so a cancellation is still handled while the configuration is missing.
    val webConfiguration = state.webConfiguration ?: return

    // Close requests leave the screen through `onBackPressed`. New-window URLs are not opened
    // here; they go to the screen view model as an action and come back as state.
    val callbackHandler = object : LegacyWebViewCallbackHandler {
        override fun onClosePage() {
            onBackPressed()
        }

        override fun onToggleCloseButton(isVisible: Boolean) {}

        override fun openNewWebView(url: String) {
            referAFriendWebViewViewModel.dispatch(
                ReferAFriendAction.OnOpenNewWebView(url = url)
            )
        }
    }
    val legacyCallbackWebViewViewModelFactory = LegacyCallbackWebViewViewModelFactory(
        legacyWebViewCallbackHandler = callbackHandler,
        configuration = webConfiguration,
        contractHandler = webViewContract,
    )
    // The androidx `viewModel` call uses the factory only when no `LegacyCallbackWebViewViewModel`
    // exists yet in the current store; otherwise it returns the existing instance.
    val legacyCallbackWebViewViewModel = viewModel<LegacyCallbackWebViewViewModel>(
        factory = legacyCallbackWebViewViewModelFactory,
    )
    legacyCallbackWebViewViewModel.cookieManager = CookieManager.getInstance()
    // The product's name is placed in the cookie name, so each product sets its own native flag
    // next to the platform-wide `isNativeAndroid` flag.
    legacyCallbackWebViewViewModel.cookieManager.setCookie(
        legacyCallbackWebViewViewModel.url,
        "isNative${product.name}=1",
    )
    legacyCallbackWebViewViewModel.cookieManager.setCookie(
        legacyCallbackWebViewViewModel.url,
        "isNativeAndroid=1"
    )
    if (isUserLoggedIn) {
        // `URL` throws if the view model's URL is not a valid absolute URL.
        legacyCallbackWebViewViewModel.setNativeCookieIfNecessary(null, URL(legacyCallbackWebViewViewModel.url))
    }

    val openNewWebViewUrl = state.openNewWebViewUrl
    // If the WebView has not been created yet, the safe call skips the script, but the action
    // below is still dispatched.
    if (openNewWebViewUrl != null) {
        // The URL is quoted as a string literal so it cannot break out of the script
        legacyCallbackWebViewViewModel.webView?.evaluateJavascript(
            "window.open(${JSONObject.quote(openNewWebViewUrl)})",
            null
        )
        // Reports that the pending URL has been acted on.
        referAFriendWebViewViewModel.dispatch(ReferAFriendAction.OnNewWebViewOpened)
    }

    val webChromeClient = DKWebChromeClient.Builder.with(legacyCallbackWebViewViewModel)
        .build()
    val webViewClient = DKWebViewClient.Builder.with(
        legacyCallbackWebViewViewModel,
        webChromeClient
    )
        .setOnPageLoadedListener(object : OnPageLoadedListener {
            override fun loaded() {
                // Writing this state value triggers recomposition and removes the spinner.
                isLoading = false
            }
        })
        .setOnOverrideUrlLoadingListener(object : OnShouldOverrideUrlLoadingListener {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
                client: WebViewClient
            ): Boolean {
                // The helper's result is passed straight back to the WebView client; true means
                // the load is consumed and the WebView does not navigate.
                return loginCallbackHelper.handleUrlLoading(request)
            }
        })
        .build()

    MPTheme {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            ReferAFriendTopBar(
                onBackPressed = onBackPressed,
            )
            // The factory runs only when the view is first created. `onRelease` clears the WebView
            // and drops the view model's reference so it does not outlive the composable.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // Transparent, so the Column's white background shows through before the
                        // page paints.
                        setBackgroundColor(0)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        // Needed so that the `window.open` scripts run through
                        // `evaluateJavascript` above can open windows.
                        settings.javaScriptCanOpenWindowsAutomatically = true
                        configure(legacyCallbackWebViewViewModel, webViewClient, webChromeClient)
                        // Stored before loading so that later `window.open` calls and `onRelease`
                        // reach this instance.
                        legacyCallbackWebViewViewModel.webView = this
                        load(URL(webConfiguration.url), legacyCallbackWebViewViewModel)
                    }
                },
                onReset = { },
                onRelease = {
                    legacyCallbackWebViewViewModel.webView?.clear()
                    legacyCallbackWebViewViewModel.clearViewReference()
                }
            )
            // Drawn in the Column after the WebView for as long as the page-loaded callback has
            // not fired.
            if (isLoading) {
                Box(
                    Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = dkColors.text.default,
                    )
                }
            }
        }
    }
}
