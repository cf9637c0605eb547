/*
 * Declares cookie copying between the WebView CookieManager and a java.net CookieHandler in both
 * directions, plus a web-cookie sync. Every method has an empty default body, and each filter
 * defaults to accepting every cookie.
 */
package com.jalvolia.mobilebase

import android.webkit.CookieManager
import java.net.HttpCookie
import java.net.URISyntaxException

interface CookSynchronizerInterface {
    @Throws(URISyntaxException::class)
    fun syncCookies(
        fromCookieManager: CookieManager,
        toCookieHandler: java.net.CookieHandler,
        withURL: String,
        allowedCookieFilter: (HttpCookie) -> Boolean = { _ -> true }
    ) {}

    fun syncCookies(
        fromCookieHandler: java.net.CookieHandler,
        withURL: String,
        toCookieManager: CookieManager,
        allowedCookieFilter: (HttpCookie) -> Boolean = { true }
    ) {}

    fun syncWebCookies(toCookieManager: CookieManager, allowedCookieFilter:  (HttpCookie) -> Boolean = { true }) {
    }
}
