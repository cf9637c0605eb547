/*
 * Shows the rewards page in an Android WebView inside Compose and routes bridge messages from the
 * page to the screen's actions and events. RewardsWebView builds a legacy callback handler and a
 * contract, gets a view model keyed by the configuration, and uses sendPageParams to keep that
 * view model's page params matching the deeplink. AndroidView creates the web view once, registers
 * it on the view model and loads the configured url. A LaunchedEffect reloads the page when the
 * login state or the deeplink changes. Release clears the view and the view model's reference to
 * it.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.component

import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.core.event.RewardsPageEvent
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModelFactory
import com.jalvolia.marketingplatformsdk.core.webview.LegacyWebViewCallbackHandler
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.state.RewardsPageState
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.clear
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.contracts.WebViewContract
import java.net.URL
import org.json.JSONObject

/**
 * The initial params and sendPageParams both build their map under this key, so the two maps
 * compare equal for the same deeplink.
 */
private const val ENTRYPOINT_URL_KEY = "entryPointUrl"

@Composable
internal fun RewardsWebView(
    state: RewardsPageState,
    onAction: (RewardsPageAction) -> Unit,
    onEvent: (RewardsPageEvent) -> Unit,
) {
    // Nothing is drawn until a web configuration exists, and the early return lets config be used
    // as non-null below.
    val config = state.webConfiguration ?: return
    // Of these callbacks only openNewWebView reaches the screen, as an action carrying the url;
    // the others do nothing.
    val callbackHandler = object : LegacyWebViewCallbackHandler {
        override fun onClosePage() = Unit

        override fun onToggleCloseButton(show: Boolean) = Unit

        override fun openNewWebView(url: String) {
            onAction(RewardsPageAction.OnOpenNewWebviewUrl(url))
        }
    }

    // Only login and open-new-webview messages are forwarded here; dismiss falls back to the
    // interface default, and every other message is ignored.
    val contract = object : WebViewContract {
        override fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized) = Unit

        override fun onLogin(payloads: V1Payloads.Login) {
            onEvent(RewardsPageEvent.Login)
        }

        override fun onLogout(payloads: V1Payloads.Logout) = Unit

        override fun onNativeShare(payloads: V1Payloads.NativeShare) = Unit

        override fun onNativeLog(payloads: V1Payloads.NativeLog) = Unit

        override fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview) {
            onAction(RewardsPageAction.OnOpenNewWebview(payloads.rawValue))
        }

        override fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs) = Unit

        override fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient) = Unit

        override fun onRefreshCookies(payloads: V1Payloads.RefreshCookies) = Unit

        override fun dismiss(dismiss: V1Payloads.Dismiss) {
            super.dismiss(dismiss)
        }

        override fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp) = Unit
    }

    // For example, deeplink "x" gives {entryPointUrl=x}; a null deeplink gives null rather than an
    // empty map.
    val pageParams = state.deeplink?.let { mapOf(ENTRYPOINT_URL_KEY to it) }
    val factory = LegacyCallbackWebViewViewModelFactory(
        legacyWebViewCallbackHandler = callbackHandler,
        configuration = config,
        contractHandler = contract,
        initialPageParams = pageParams,
    )

    // The key is the configuration only, so a deeplink change keeps the same view model and web view;
    // its page params are updated in place instead.
    val viewModel: LegacyCallbackWebViewViewModel = viewModel(factory = factory, key = state.webConfiguration.toString())
    // This assignment runs again on every recomposition.
    viewModel.cookieManager = CookieManager.getInstance()
    // This runs on every recomposition, but sendPageParams writes only when the map differs, so an
    // unchanged deeplink leaves the params alone.
    sendPageParams(state.deeplink, viewModel)

    // JSONObject.quote places the url in the script as one quoted string literal. If no web view
    // is registered, the script is skipped, but OnNewWebViewOpened is still reported.
    state.openNewWebViewUrl?.let { url ->
        viewModel.webView?.evaluateJavascript("window.open(${JSONObject.quote(url)})", null)
        onAction(RewardsPageAction.OnNewWebViewOpened)
    }

    // remember keeps the same client instances across recompositions, so they stay the ones passed
    // to configure when the view was created; the view client is built around this chrome client.
    val chromeClient = androidx.compose.runtime.remember { DKWebChromeClient.Builder.with(viewModel).build() }
    val webViewClient = androidx.compose.runtime.remember { DKWebViewClient.Builder.with(viewModel, chromeClient).build() }

    // reload the page when the login state or the deeplink changes, if the WebView is still available
    LaunchedEffect(state.isLoggedIn, state.deeplink) {
        // The safe call skips the reload when no web view is registered on the view model.
        viewModel.webView?.load(
            url = URL(config.url),
            viewModel = viewModel,
        )
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                )

                // The view is transparent, as is the modifier's background, so whatever lies
                // behind shows through.
                setBackgroundColor(Color.TRANSPARENT)

                configure(viewModel, webViewClient, chromeClient)

                // Registering the view here lets the window.open injection, the effect's reload
                // and onRelease reach it.
                viewModel.webView = this
                load(URL(config.url), viewModel)
            }
        },
        update = {
            onEvent(RewardsPageEvent.OnMicroFrontEndLoaded(state.webConfiguration!!.url))
        },
        onReset = {},
        onRelease = {
            viewModel.webView?.clear()
            viewModel.clearViewReference()
        },
        modifier = Modifier
            .fillMaxSize()
            .background(color = ComposeColor.Transparent),
    )
}

/**
 * Updates the view model's page parameters with the given entry point url when they changed.
 * @param url - entry point url, or null for no page parameters
 * @param dkWebView - view model whose page parameters are updated
 */
private fun sendPageParams(url: String?, dkWebView: DKStandardWebViewViewModel) {
    // A null url gives an empty map, not null, so the comparison below still works.
    val pageParams = url?.let { mapOf(ENTRYPOINT_URL_KEY to url) } ?: mapOf()

    if (dkWebView.pageParams != pageParams) {
        // The new params are stored as a mutable copy.
        dkWebView.pageParams = pageParams.toMutableMap()
        dkWebView.addUserScripts(emptyList())
    }
}
