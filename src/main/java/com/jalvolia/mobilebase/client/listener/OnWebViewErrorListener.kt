package com.jalvolia.mobilebase.client.listener

import com.jalvolia.mobilebase.results.WebviewError

/**
 * A listener interface to handle WebView errors.
 *
 * Implement this interface to be notified when the WebView encounters an error
 * during page load or operation. The provided [WebviewError] object can contain details
 * about the specific error that occurred.
 */
interface OnWebViewErrorListener {
    /**
     * Called when the WebView reports an error; the details are in the error argument.
     */
    fun webViewError(error: WebviewError)
}
