/*
 * Builds the three cookies that mark web requests as coming from the native Android app, each with
 * path / and a domain taken from the request URL. all returns them in the order isNativeAndroid,
 * Native, isNativeSportsbook. The Native cookie's value packs app details from AppInfoProvider and
 * device details from the app host into one encoded query string.
 */
package com.jalvolia.mobilebase

import android.net.Uri
import com.jalvolia.mobilebase.provider.AppInfoProvider
import com.jalvolia.mobilebase.utils.domain
import java.net.HttpCookie
import java.net.URL
import java.net.URLEncoder

internal class NativeCookieProvider {
    companion object {
        private const val UTF8 = "utf-8"
        const val nativeCookieName = "Native"

        fun all(appHost: DKMobileBaseAppHost, url: URL): List<HttpCookie> =
            listOf(getIsNativeAndroid(url), getNativeCookieValue(appHost, url), getIsNativeSportsbook(url))

        fun getIsNativeAndroid(url: URL): HttpCookie =
            HttpCookie("isNativeAndroid", "1").also {
                it.path = "/"
                it.domain = url.domain
            }

        fun getIsNativeSportsbook(url: URL): HttpCookie =
            HttpCookie("isNativeSportsbook", "1").also {
                it.path = "/"
                it.domain = url.domain
            }

        fun getNativeCookieValue(appHost: DKMobileBaseAppHost, url: URL): HttpCookie =
            HttpCookie(nativeCookieName, queryStringFormattedCookieValue(appHost)).also {
                it.path = "/"
                it.domain = url.domain
            }

        /**
         * Parameters keep this fixed order, with osType lowercased and appName uppercased.
         * Uri.Builder percent-encodes each value, then the whole string is URL-encoded again as
         * UTF-8. As a result "=" and "&" appear escaped: a fragment appId=1&osType=android becomes
         * appId%3D1%26osType%3Dandroid.
         */
        fun queryStringFormattedCookieValue(appHost: DKMobileBaseAppHost): String {
            return Uri.Builder()
                .appendQueryParameter("appId", AppInfoProvider.appId)
                .appendQueryParameter("osType", appHost.deviceInfo.systemName.lowercase())
                .appendQueryParameter("osv", appHost.deviceInfo.systemVersion)
                .appendQueryParameter("appVersion", AppInfoProvider.versionName)
                .appendQueryParameter("make", appHost.deviceInfo.deviceMake)
                .appendQueryParameter("model", appHost.deviceInfo.deviceModel)
                .appendQueryParameter("adId", appHost.deviceInfo.adId)
                .appendQueryParameter("DI", appHost.deviceInfo.deviceInstallKey)
                .appendQueryParameter("DK", appHost.deviceInfo.deviceKey)
                .appendQueryParameter("appName", AppInfoProvider.appCode.uppercase())
                .appendQueryParameter("dId", appHost.deviceInfo.deviceId).build()
                .toString()
                .let { URLEncoder.encode(it, UTF8) }
                .removePrefix("?")
        }
    }
}
