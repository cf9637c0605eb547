package com.jalvolia.marketingplatformsdk.core.webview

/**
 * Delegating interface to receive common view callbacks for the SDK's web flows.
 */
interface LegacyWebViewCallbackHandler {

    /**
     * Hide/Show the close button for this WebView.
     */
    fun onToggleCloseButton(visible: Boolean)

    /**
     * Call when the web page handler has requested to close it's self
     */
    fun onClosePage()

    /**
     * The web page wants to open a link to another location.
     */
    fun openNewWebView(legacyUrl: String)
}
