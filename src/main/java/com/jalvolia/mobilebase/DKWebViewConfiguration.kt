/*
 * Serializable settings for one web view: start URL, app host, optional bridge setup, message
 * dispatcher and policies, defaulting to a bridge policy that denies every URL, no cookie sync and
 * DOM storage off.
 */
package com.jalvolia.mobilebase

import com.jalvolia.mobilebase.results.WebviewError
import java.io.Serializable

class DKWebViewConfiguration(
    val url: String,
    val appHost: DKMobileBaseAppHost,
    val webViewBridgeConfiguration: WebViewBridgeConfiguration?,
    val messageDispatcher: WebMessageDispatcher = WebMessageDispatcher(),
    val javascriptBridgePolicy: JavascriptBridgePolicy = Never(),
    val cookieSyncBehavior: CookieSyncBehavior = None(),
    val enableDomStorage: Boolean? = false,
    val loadErrorHook: ((WebviewError) -> Unit)? = null,
) : Serializable {
    companion object {
        /**
         * Fixed serial version for serialized configurations.
         */
        const val serialVersionUID = 1L
    }
}
