/*
 * Finds the cookie with the given name among those the jar returns for an https request to that
 * host, or null if none matches.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl

fun DkMobileBaseCookieJar.extractCookieValue(cookieName: String, domain: String): Cookie? {
    return loadForRequest(
        url = HttpUrl.Builder()
            .scheme("https")
            .host(domain)
            .build()
    ).firstOrNull { it.name == cookieName }
}
