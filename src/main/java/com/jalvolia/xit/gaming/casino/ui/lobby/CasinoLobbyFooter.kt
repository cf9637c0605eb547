package com.jalvolia.xit.gaming.casino.ui.lobby

import android.net.MailTo
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.Outgoing
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.webview.WebViewWrapper
import java.net.CookieHandler

/**
 * The casino lobby footer.
 *
 * @param url The url of the footer
 * @param isLoggedIn User is logged in or not
 * @param deeplinkCallback The callback with url string when User taps a link with a deep link.
 * @param mailToCallback The callback with url string when User taps a link with mail scheme.
 * @param storedWebview A previously created web view to reuse, if any.
 * @param onFooterLoaded Callback when the footer was loaded.
 */
@Composable
public fun CasinoLobbyFooter(
    url: String,
    isLoggedIn: Boolean,
    deeplinkCallback: ((String) -> Unit)? = null,
    mailToCallback: ((String) -> Unit)? = null,
    storedWebview: WebView? = null,
    onFooterLoaded: ((WebView) -> Unit)? = null
) {
    val viewModel = hiltViewModel<AppConfigViewModel>()
    // The host comes from app config state, which is collected only while the lifecycle is active.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // onFooterLoaded is invoked from onPageStarted, so it receives the WebView when loading
    // begins, not when the page has finished.
    WebViewWrapper (
        configuration = DKWebViewConfiguration(
            url = url,
            appHost = state.appHost,
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            javascriptBridgePolicy = Custom {
                true
            },
            cookieSyncBehavior = Outgoing(CookieHandler.getDefault()),
        ),
        isUserLoggedIn = isLoggedIn,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 100.dp)
            .wrapContentHeight(),
        null,
        setWebView = { webView ->
            onFooterLoaded?.invoke(webView)
        },
        shouldOverrideUrlLoading = { _, request ->
            when {
                // Links with the dkcs, dksb or gnog schemes go to deeplinkCallback and are never
                // loaded in the WebView, even when no callback is given.
                request.url?.scheme in listOf("dkcs", "dksb", "gnog") -> {
                    deeplinkCallback?.invoke(request.url.toString())
                    true
                }
                // Mail links are handed off the same way and are likewise consumed when
                // mailToCallback is null.
                MailTo.isMailTo(request.url.toString()) -> {
                    mailToCallback?.invoke(request.url.toString())
                    true
                }
                else -> {
                    // Returning true stops the WebView from loading the request, so only the
                    // footer's own url can load here and every other link is swallowed.
                    request.url.toString() != url
                }
            }
        },
        { },
        storedWebView = storedWebview,
    )
}
