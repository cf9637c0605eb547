package com.jalvolia.mobilebase.results

import java.io.Serializable

/**
 * Sealed, Serializable root of the webview error results, with a fixed serialVersionUID.
 */
sealed class WebviewError : Serializable {
    companion object {
        const val serialVersionUID: Long = 1L

        internal const val WEB_LOAD_FAILURE = "WebviewError"
    }
}
