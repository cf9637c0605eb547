/*
 * Extension functions that prepare, load, reload and dispose of an Android WebView driven by a
 * DKStandardWebViewViewModel. A configure overload runs first: it decides whether to expose the
 * JavaScript bridge, applies settings, attaches the clients and enables cookies. load then builds
 * the final URL, syncs cookies by the view model's sync behavior, flushes and navigates; reload
 * refreshes cookies before reloading.
 */
package com.jalvolia.mobilebase

import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.CookieHandler
import java.net.URL

/**
 * Blanks the page before destroy; the WebView must not be used after this call.
 */
fun WebView.clear() {
    this.loadUrl("about:blank")
    this.destroy()
}

fun WebView.configure(
    viewModel: DKStandardWebViewViewModel,
    client: DKWebViewClient = DKWebViewClient(),
    chromeClient: DKWebChromeClient = DKWebChromeClient()
) {
    // The bridge is installed when the policy accepts the URL, or when a configuration exists and
    // lists its host, domain or full URL. URL(viewModel.url) throws MalformedURLException for an
    // unparsable url, which stops configure before any setting is applied.
    if ((viewModel.webViewBridgeConfiguration != null &&
                (viewModel.webViewBridgeConfiguration!!.shouldEnableBridge(URL(viewModel.url))
                        || viewModel.javascriptBridgePolicy.evaluate(URL(viewModel.url)))
                ) ||
        viewModel.webViewBridgeConfiguration == null &&
        viewModel.javascriptBridgePolicy.evaluate(URL(viewModel.url))) {
        WebView.setWebContentsDebuggingEnabled(false)
        settings.javaScriptEnabled = true
        // Page scripts reach this object as dkAndroidJsBridge; its callback hands each argument to
        // the view model's executeWithReply.
        addJavascriptInterface(
            DkAndroidJsBridge(viewModel.messageDispatcher) {
                viewModel.executeWithReply(it)
            },
            "dkAndroidJsBridge"
        )

        // add you custom scripts here
        viewModel.addUserScripts(listOf())
    }
    settings.setSupportMultipleWindows(true)
    settings.setDomStorageEnabled(viewModel.enableDomStorage ?: false)

    // Only this overload passes the start URL, the user scripts and the error hook to its clients.
    chromeClient.initialUrl = viewModel.url
    client.script = viewModel.userScripts

    this.webViewClient = client
    this.webChromeClient = chromeClient
    client.loadErrorHook = { viewModel.handleError(it) }

    viewModel.cookieManager.acceptThirdPartyCookies(this)
    viewModel.cookieManager.setAcceptThirdPartyCookies(this, true)
    viewModel.cookieManager.setAcceptCookie(true)
}

fun WebView.load(
    url: URL,
    viewModel: DKStandardWebViewViewModel,
    pageParams: Map<String, String> = emptyMap(),
    queryParams: Map<String, String> = emptyMap()
) {

    val uri = Uri.parse(url.toString())
        .buildUpon()
        .appendQueryParameter("intendedSiteExp", viewModel.appHost?.userData?.siteExperience ?: "")
        .apply {
            queryParams.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()

    viewModel.pageParams = pageParams.toMutableMap()

    // Cookies are synced against the URL without the added query parameters; any other behavior
    // only sets the native cookie, with a null handler.
    when (val behavior = viewModel.cookieSyncBehavior) {
        is Incoming -> {
            val cookieHandler = behavior.cookieHandler
            viewModel.syncCookiesTo(cookieHandler, url.toString())
            viewModel.setNativeCookieIfNecessary(cookieHandler, url)
        }
        is Bidirectional -> {
            viewModel.syncCookiesTo(behavior.cookieHandler, url.toString())
            viewModel.setNativeCookieIfNecessary(behavior.cookieHandler, url)
        }
        is WebCookieManagerSync -> {
            viewModel.syncWebCookies()
            viewModel.setNativeCookies(url)
        }
        else -> {
            viewModel.setNativeCookieIfNecessary(null, url)
        }
    }
    // Flush writes the synced cookies to persistent storage before navigation starts.
    viewModel.cookieManager.flush()
    this.loadUrl(uri.toString())
}

fun WebView.reload(viewModel: DKStandardWebViewViewModel, handler: CookieHandler? = null) {
    // The native cookie uses the WebView's current URL, while handler cookies are synced against
    // the view model's url.
    viewModel.setNativeCookieIfNecessary(handler, URL(viewModel.webViewUrl))

    if (handler != null) {
        viewModel.syncCookiesTo(handler, viewModel.url)
    }
    this.reload()
}

/**
 * Uses the same bridge rule as above but takes any clients; it also enables overview mode, file
 * access and media playback without a user gesture.
 */
fun WebView.configure(
    viewModel: DKStandardWebViewViewModel,
    client: WebViewClient,
    chromeClient: WebChromeClient
) {
    if ((viewModel.webViewBridgeConfiguration != null &&
                (viewModel.webViewBridgeConfiguration!!.shouldEnableBridge(URL(viewModel.url))
                        || viewModel.javascriptBridgePolicy.evaluate(URL(viewModel.url)))
                ) ||
        viewModel.webViewBridgeConfiguration == null &&
        viewModel.javascriptBridgePolicy.evaluate(URL(viewModel.url))) {
        WebView.setWebContentsDebuggingEnabled(false)
        settings.javaScriptEnabled = true
        addJavascriptInterface(
            DkAndroidJsBridge(viewModel.messageDispatcher) {
                viewModel.executeWithReply(it)
            },
            "dkAndroidJsBridge"
        )

        // add you custom scripts here
        viewModel.addUserScripts(listOf())
    }
    settings.setSupportMultipleWindows(true)
    settings.setDomStorageEnabled(viewModel.enableDomStorage ?: false)
    settings.setLoadWithOverviewMode(true);
    settings.setAllowFileAccess(true)
    settings.setMediaPlaybackRequiresUserGesture(false)

    this.webViewClient = client
    this.webChromeClient = chromeClient


    viewModel.cookieManager.acceptThirdPartyCookies(this)
    viewModel.cookieManager.setAcceptThirdPartyCookies(this, true)
    viewModel.cookieManager.setAcceptCookie(true)
}
