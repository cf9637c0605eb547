/*
 * Expires a fixed set of cookies for a URL by saving same-named replacements with empty values and
 * a past expiry into the app cookie jar. The URL is parsed twice: java.net.URL checks it and
 * supplies the cookie domain, and OkHttp's HttpUrl is the key the jar saves under. A malformed URL
 * is only logged, and nothing is saved.
 */
package com.jalvolia.mobilebase.authentication.domain.usecase

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.utils.getDomain
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar

class ManuallyClearCookiesUseCase(
    private val cookieJar: DkMobileBaseCookieJar
) {
    operator fun invoke(url: String) {
        try {
            val parsedUrl = URL(url)
            val cookieNames = listOf(
                "AccessToken",
                "show_impersonation_banner",
                "impersonating",
                "iv",
                "uk",
                "jwe",
                "gch",
                "gch_sb",
                "jws_sb",
                "jws_cs",
                "jws_gs"
            )
            parsedUrl.toString().toHttpUrlOrNull()?.let { httpUrl ->
                cookieJar.saveCookies(httpUrl, cookieNames.map { cookieName ->
                    Cookie.Builder().apply {
                        // The domain comes from getDomain on the java.net.URL, not from the
                        // HttpUrl host.
                        domain(parsedUrl.getDomain())
                        name(cookieName)
                        value("")
                        expiresAt(Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, -1) // Yesterday, so the cookie is already expired
                        }.timeInMillis)
                    }.build()
                })
            }
        } catch (e: MalformedURLException) {
            DkLog.w("ManuallyClearCookiesUseCase", "Invalid URL: $url")
        }
    }
}
