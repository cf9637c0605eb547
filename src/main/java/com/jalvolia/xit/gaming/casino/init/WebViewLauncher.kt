/*
 * Host callbacks that open web view popups, either from a URL or from a payload that may throw
 * UnsupportedEncodingException.
 */
package com.jalvolia.xit.gaming.casino.init

import java.io.UnsupportedEncodingException

interface WebViewLauncher {
    fun openWebViewPopup(url: String, title: String)

    @Throws(UnsupportedEncodingException::class)
    fun openUrlWebViewPopup(payload: String, title: String? = null)
}
