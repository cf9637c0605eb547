/*
 * Copies cookies in either direction between the WebView CookieManager and a
 * java.net.CookieManager, passing each cookie through a caller-supplied filter. Toward the
 * WebView, every WebView cookie is removed and the Java store's cookies are set under one URL.
 * Toward Java, the WebView cookie string for a host is split and parsed cookie by cookie into the
 * Java store. Both directions cast the CookieHandler to java.net.CookieManager.
 */
package com.jalvolia.mobilebase

import android.webkit.CookieManager
import com.jalvolia.mobilebase.utils.formatServerSideCookieString
import com.jalvolia.mobilebase.utils.toSetCookieString
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException

@Instrumented
class CookieSynchronizer: CookSynchronizerInterface {
    override fun syncCookies(
        fromCookieHandler: java.net.CookieHandler,
        withURL: String,
        toCookieManager: CookieManager,
        allowedCookieFilter: ((HttpCookie) -> Boolean)
    ) {
        toCookieManager.removeAllCookies {}
        val existingCookies = (fromCookieHandler as java.net.CookieManager).cookieStore.cookies

        // Null entries and cookies the filter rejects are skipped. Each kept cookie is set under
        // withURL in the string form that toSetCookieString produces.
        existingCookies.forEach { cookie ->
            if (cookie != null && allowedCookieFilter(cookie)) toCookieManager.setCookie(withURL, cookie.toSetCookieString())
        }
    }

    override fun syncWebCookies(
        toCookieManager: CookieManager,
        allowedCookieFilter: (HttpCookie) -> Boolean
    ) {
        // The inherited body does nothing, so this only logs and flushes WebView cookies to
        // persistent storage.
        super.syncWebCookies(toCookieManager, allowedCookieFilter)
        LogInstrumentation.d("CookieSynchronizer", "Java CookieManager Empty, flushing cookies")
        toCookieManager.flush()
    }

    @Throws(URISyntaxException::class)
    override fun syncCookies(fromCookieManager: CookieManager, toCookieHandler: java.net.CookieHandler, withURL: String, allowedCookieFilter: (HttpCookie) -> Boolean) {
        val dsrCookieString:String? = fromCookieManager.getCookie("https://$withURL")
        if (!dsrCookieString.isNullOrEmpty()) {
            // The cookies are stored in the Java cookie store under withURL without the https:// prefix
            parseManager(dsrCookieString, toCookieHandler, withURL, allowedCookieFilter)
        }
        val dsrCookieStringWithoutScheme:String? = fromCookieManager.getCookie(withURL)
        if (!dsrCookieStringWithoutScheme.isNullOrEmpty()) {
            parseManager(dsrCookieStringWithoutScheme, toCookieHandler, withURL, allowedCookieFilter)
        }
    }

    /**
     * Splits a header value such as "a=1; b=2" on "; ", formats each piece and stores accepted
     * cookies under URI(withURL). A URISyntaxException from that URI propagates to the caller.
     */
    @Throws(URISyntaxException::class)
    private fun parseManager(cookieString: String, toCookieHandler: java.net.CookieHandler, withURL: String, allowedCookieFilter: (HttpCookie) -> Boolean) {
        val cookies = cookieString.split("; ")
        cookies.forEach {
            var formattedCookieString = it.formatServerSideCookieString()
            if (!formattedCookieString.startsWith("version")) {
                // A piece that HttpCookie.parse rejects is skipped; return@forEach moves on to the
                // next piece rather than leaving the method.
                val httpCookieList = try { HttpCookie.parse(formattedCookieString) } catch (e: IllegalArgumentException) { return@forEach }
                // Only the first cookie of the parsed list is filtered and stored.
                val firstCookie = httpCookieList.first()
                if (allowedCookieFilter(firstCookie))
                ((toCookieHandler) as java.net.CookieManager).cookieStore.add(URI(withURL), httpCookieList.first())
            }
        }
    }
}
