/*
 * Builds a configured WebView: settings and the supplied client are applied first, the view is
 * optionally sized to fill its parent, and the URL is loaded last so it loads with those settings.
 * REMOVE_WEBVIEW_PADDING_SCRIPT is a javascript: URL suited to a DkWebViewClient's
 * javaScriptInjection; it appends a style rule that sets body margin and padding to zero.
 */
package com.jalvolia.xit.gaming.core.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

const val REMOVE_WEBVIEW_PADDING_SCRIPT = "javascript:(function() { \n                " +
        "var node = document.createElement('style');\n                " +
        "node.type = 'text/css';\n                node.innerHTML = 'body {\n                    " +
        "margin: 0;\n                    padding: 0;\n                }';\n                " +
        "document.head.appendChild(node);\n            })()"

object WebViewClientFactory {

    /**
     * JavaScript stays off unless isJavaScriptEnabled is true, and DOM storage is off by default
     * too.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        url: String?,
        dkWebViewClient: DkWebViewClient,
        isJavaScriptEnabled: Boolean = false,
        clipToOutline: Boolean = false,
        isDomStorageEnabled: Boolean = false,
        shouldMatchParentLayout: Boolean = false
    ): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = isJavaScriptEnabled
            settings.domStorageEnabled = isDomStorageEnabled
            setClipToOutline(clipToOutline)
            webViewClient = dkWebViewClient
            // Intentionally just below fully opaque
            alpha = 0.99f
            if (shouldMatchParentLayout) {
                // Without this flag the layout params stay unset, so the parent assigns defaults
                // when the view is added.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // A null url leaves the view blank for the caller to load later.
            url?.let { loadUrl(it) }
        }
    }
}
