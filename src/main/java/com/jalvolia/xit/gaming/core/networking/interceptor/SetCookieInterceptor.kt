/*
 * Copies each Set-Cookie header of a response into the WebView CookieManager, then flushes the
 * store so the cookies persist, and returns the response unchanged.
 */
package com.jalvolia.xit.gaming.core.networking.interceptor

import android.webkit.CookieManager
import com.jalvolia.mobilebase.utils.toSetCookieString
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import java.io.IOException
import java.net.HttpCookie

/**
 * Persists cookies indicated in the 'Set-Cookie' header when the response is received.
 */
class SetCookieInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Parse and store all cookies in cookie manager
        val cookieManager = CookieManager.getInstance()
        // stringToCookie keeps only the first cookie that HttpCookie.parse returns, and mapNotNull
        // drops headers that yield none.
        response.headers(SET_COOKIE_KEY)
            .mapNotNull { cookieString -> stringToCookie(cookieString) }
            .forEach { cookie ->
                val host = cookie.domain ?: chain.request().url.host
                    .takeUnless { it.canParseAsIpAddress() }
                    ?.let { PublicSuffixDatabase.get().getEffectiveTldPlusOne(it) }

                cookieManager.setCookie(host, cookie.toSetCookieString())
            }
        // Flush to ensure cookies are persisted
        cookieManager.flush()

        return response
    }

    private fun stringToCookie(cookieRaw: String): HttpCookie? {
        return HttpCookie.parse(cookieRaw).firstOrNull()
    }

    companion object {
        private const val SET_COOKIE_KEY = "Set-Cookie"
    }
}
