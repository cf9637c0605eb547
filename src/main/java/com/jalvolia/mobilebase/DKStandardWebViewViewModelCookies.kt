package com.jalvolia.mobilebase

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.utils.formatServerSideCookieString
import com.jalvolia.mobilebase.utils.toSetCookieString
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.URISyntaxException
import java.net.URL
import java.util.Collections

/**
 * Proceeds only when some "; "-separated entry's formatted name contains "Native"; when none
 * does, the call ends with nothing set and nothing logged.
 */
private fun DKStandardWebViewViewModel.parseWebNativeCookie(cookieString: String) {
    LogInstrumentation.d("DKStandardWebViewCookie", "cookieString: $cookieString")

    val cookies = cookieString.split("; ")
    for ((index, cookie) in cookies.withIndex()) {
        val cookieName = cookie.formatServerSideCookieString()
        when {
            cookieName.contains("Native") -> break
            index == cookies.lastIndex -> return
        }
    }
    // Writes to the view model's own url, not the URL passed to setNativeCookieIfNecessary, and
    // logs an error when appHost or the provider value is null.
    val host = appHost
    if (host != null) {
        val nativeCookie = NativeCookieProvider.getNativeCookieValue(host, URL(url))
        if (nativeCookie != null) {
            LogInstrumentation.d("DKStandardWebViewCookie", "setting native cookie for web")
            cookieManager.setCookie(url, nativeCookie.toSetCookieString())
            return
        }
    }
    LogInstrumentation.e("dkwebviewcontroller", "$this Native cookie could not be created")
}

fun DKStandardWebViewViewModel.setNativeCookieIfNecessary(cookieJar: CookieHandler?, url: URL) {
    // Stops early if the given jar, or the process-wide default handler when none is given,
    // already has a cookie named "Native" for this URL. A malformed URL is only logged and setup
    // continues.
    try {
        // 1. Check that Native Cookie already exists, can set in previous call or by Web
        if ((cookieJar ?: CookieHandler.getDefault())?.get(url.toURI(), Collections.emptyMap())?.keys?.any { it == "Native" } == true) return
    } catch (e: URISyntaxException) {
        DkLog.e(TAG, "Invalid URL format", e)
    }

    // 2. check that host is available, log an error and stop if there is none
    val host = appHost
    if (host == null) {
        LogInstrumentation.e("dkwebviewcontroller", "$this Cannot set native cookie, appHost does not exist")
        return
    }

    // 3. Copy cookie from web, if it exists
    if (cookieSyncBehavior is WebCookieManagerSync) {
        cookieManager.getCookie("https://$url")?.takeIf { it.isNotEmpty() }?.let { parseWebNativeCookie(it) }
        cookieManager.getCookie(url.toString())?.takeIf { it.isNotEmpty() }?.let { parseWebNativeCookie(it) }
    }

    // 4. Set native cookie & add isNativeAndroid = 1 cookie.
    LogInstrumentation.d("DKStandardWebViewCookie", "setting native cookie")
    NativeCookieProvider.getNativeCookieValue(host, url)!!.let {
        cookieManager.setCookie(url.toString(), it.toSetCookieString())
    }
    // Path "/" and the request host make isNativeAndroid=1 apply to every path on that host.
    HttpCookie("isNativeAndroid", "1").apply {
        path = "/"
        domain = url.host
    }.let {
        cookieManager.setCookie(url.toString(), it.toSetCookieString())
    }
}

/**
 * The native value is added only when appHost is known, but both flag cookies are always written.
 * The result is always true.
 */
fun DKStandardWebViewViewModel.setNativeCookies(url: URL): Boolean {
    val nativeCookies = ArrayList<HttpCookie>().apply {
        appHost?.let {
            add(NativeCookieProvider.getNativeCookieValue(it, url))
        }
        add(NativeCookieProvider.getIsNativeSportsbook(url))
        add(NativeCookieProvider.getIsNativeAndroid(url))
    }
    nativeCookies.forEach { cookieManager.setCookie(url.toString(), it.toSetCookieString()) }
    return true
}

/**
 * Unlike syncCookiesTo, this matches cookies by url.host rather than by the full URL string. The
 * default filter keeps every cookie.
 */
fun DKStandardWebViewViewModel.syncCookiesFrom(
    cookieHandler: CookieHandler,
    url: URL,
    allowedCookies: (HttpCookie) -> Boolean = { true }
) {
    cookieSynchronizer.syncCookies(cookieManager, cookieHandler, url.host, allowedCookies)
}

/**
 * Synchronize cookies from the current location of the cookie jar to the location
 * stored by the cookie manager.
 *
 * @param url url to sync assigned cookies
 * @param allowedCookies a filter to apply to cookies to limit those which will actually be stored
 */
fun DKStandardWebViewViewModel.syncCookiesTo(
    cookieHandler: CookieHandler,
    url: String,
    allowedCookies: (HttpCookie) -> Boolean = { true }
) {
    cookieSynchronizer.syncCookies(cookieHandler, url, cookieManager, allowedCookies)
}

fun DKStandardWebViewViewModel.syncWebCookies(allowedCookies: (HttpCookie) -> Boolean = { true }) {
    cookieSynchronizer.syncWebCookies(cookieManager, allowedCookies)
}
