package com.jalvolia.accountplatform.core.cookie

import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Custom [CookieJar] for handling specific cookie management.
 *
 * This class implements the [CookieJar] interface and manages cookies for service requests.
 * It interacts with a [CookieRepository] to store and retrieve specific cookies,
 * as well as using a [DkMobileBaseCookieJar] for general cookie handling.
 */
class AccountPlatformCookieJar(
    cookieManager: CookieManager,
    private val cookieRepository: CookieRepository
) : CookieJar {

    private val dkMobileBaseCookieJar = DkMobileBaseCookieJar.getInstance(cookieManager)

    override fun loadForRequest(url: HttpUrl) = dkMobileBaseCookieJar.loadForRequest(url)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Every response's cookies go to the base jar first, whatever the url.
        dkMobileBaseCookieJar.saveFromResponse(url, cookies)
        // On logout, cookies sent with an empty value count as removed; clearing jwe also drops
        // the stored login value.
        if (url.encodedPath.contains("/logout")) {
            val cookiesToRemove = cookies.filter { it.value == "" }.map { it.name }
            cookieRepository.updateCookiesToRemove(cookiesToRemove)
            if (cookiesToRemove.contains("jwe")) {
                cookieRepository.setJWEOnLogin(null)
            }
        }
        // Stores the first jwe value, or null when the response sets none. A url matching both
        // paths runs both blocks.
        if (url.encodedPath.contains("/login")) {
            cookieRepository.setJWEOnLogin(cookies.filter { it.name == "jwe" }.map { it.value }
                .firstOrNull())
            val cookieStrings = cookies.map { cookie -> cookie.toString() }
            cookieRepository.loginCookies = cookieStrings
        }
    }
}
