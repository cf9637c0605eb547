/*
 * Base WebView client: after each page load it runs an optional JavaScript URL and then a
 * callback, and it serves favicon requests locally.
 */
package com.jalvolia.xit.gaming.core.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

private const val FAVICON_MATCHER = "favicon.ico"

open class DkWebViewClient(
    private val javaScriptInjection: String? = null,
    private val onPageFinishedCallback: ((WebView?) -> Unit)? = null
): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // A javascript: URL runs in the loaded page, and trimIndent removes the common indentation
        // from multi-line scripts.
        javaScriptInjection?.let { view?.loadUrl(it.trimIndent()) }
        onPageFinishedCallback?.invoke(view)
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return if (request?.url?.lastPathSegment == FAVICON_MATCHER) {
            // Returning this bodiless response stops the WebView from fetching the icon.
            WebResourceResponse("image/png", null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }
}
