package com.jalvolia.mobilebase.cookie

import android.webkit.CookieManager
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.NativeCookieProvider
import com.jalvolia.mobilebase.utils.domain
import com.jalvolia.mobilebase.utils.toSetCookieString
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.net.HttpCookie
import java.net.URL
import java.util.Collections

/**
 * Custom cookie jar implementation to add the native cookie and on demand save cookies.
 *
 * While this implementation is thread-safe, it is expected to be a singleton.
 */
class DkMobileBaseCookieJar(private val manager: CookieManager) : CookieJar {

    /**
     * Being a set, adding the same listener twice registers it only once.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<CookieAddedOrUpdatedListener>())

    /**
     * Get an http cookie for the native cookie that we inject.
     *
     * @param appHost Application host reference
     * @param url The url that WebView is trying to load
     *
     * @return HttpCookie containing native cookie information
     */
    private fun getNativeCookieValue(appHost: DKMobileBaseAppHost, url: URL): HttpCookie {
        val nativeCookie = NativeCookieProvider.queryStringFormattedCookieValue(appHost)
        val cookie = HttpCookie("Native", nativeCookie)
        cookie.path = "/"
        // The leading dot lets the cookie also match subdomains of that domain.
        cookie.domain = ".${url.domain}"
        return cookie
    }

    /**
     * Split the string and filter out blanks
     *
     * @param input The String to split
     * @param delimiter The delimiter
     *
     * @return List<String>
     */
    private fun splitAndNotBlank(input: String, delimiter: String): List<String> {
        // Drops blank pieces, such as the empty one after a trailing ";": "a=1;b=2;" gives ["a=1",
        // "b=2"].
        return input.split(delimiter)
            .filter { it.isNotBlank() }
    }

    /** API method for adding a [CookieAddedOrUpdatedListener] object */
    fun addListener(listener: CookieAddedOrUpdatedListener) {
        listeners.add(listener)
    }

    /** API method for removing all cookies and subsequently persisting the change */
    fun clearCookie() {
        // Listeners are not notified of this removal.
        manager.removeAllCookies(null)
        persistCookie()
    }

    /** API method for clearing all cookie listeners */
    fun clearListeners() = listeners.clear()

    /**
     * API method for getting the value of a known cookie for a url
     *
     * @param urlString The url as a string to query
     * @param cookieName The cookie name we're querying for
     *
     * @return The cookie value, or null if not found
     */
    fun getCookie(urlString: String, cookieName: String): String? {
        manager.getCookie(urlString)?.let { cookies ->
            splitAndNotBlank(cookies, ";").forEach { cookie ->
                cookie.split("=", limit = 2).let { split ->
                    if (split.size == 2 && split[0].trim() == cookieName) {
                        // Returns the first match, in the order the CookieManager lists the
                        // cookies.
                        return split[1]
                    }
                }
            }
        }

        return null
    }

    /** API method for loading cookies according to the interface method */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        manager.getCookie(url.toString())?.let { cookies ->
            val list = mutableListOf<Cookie>()
            splitAndNotBlank(cookies, ";").forEach {
                // Pieces that Cookie.parse rejects are skipped rather than failing the request.
                Cookie.parse(url, it)?.let { cookie -> list.add(cookie) }
            }
            return list
        }

        // Reached when the CookieManager has no cookies for the url.
        return emptyList()
    }

    /** API method for persisting cookies to disk. */
    fun persistCookie() {
        manager.flush()
    }

    /** API method for removing a [CookieAddedOrUpdatedListener] object. */
    fun removeListener(listener: CookieAddedOrUpdatedListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * Same as saveFromResponse: stores each cookie, notifies listeners, then flushes.
     */
    fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {
        saveFromResponse(url, cookies)
    }

    /**
     * API method for saving a list of cookies to the [CookieManager], notifying
     *   the listeners of each cookie and then persisting the cookie store.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Each cookie is written in Set-Cookie form under the request url before listeners hear of
        // it.
        cookies.forEach { cookie ->
            manager.setCookie(url.toString(), cookie.toString())

            synchronized(listeners) { listeners.toList() }.forEach {
                it.cookieAddedOrUpdated(cookie.name, cookie.value)
            }
        }

        // One flush for the whole list, not one per cookie; it also runs for an empty list.
        persistCookie()
    }

    /**
     * API method for saving the native cookie value to the cookie store
     *   based on the domain of the request url.
     */
    fun setNativeCookie(appHost: DKMobileBaseAppHost, url: URL) {
        val nativeCookie = getNativeCookieValue(appHost, url)
        // Unlike saveFromResponse, this neither notifies listeners nor flushes.
        manager.setCookie(url.toString(), nativeCookie.toSetCookieString())
    }

    companion object {
        private @Volatile
        var instance: DkMobileBaseCookieJar? = null

        /**
         * After the first call the manager argument is ignored and the existing instance is
         * returned.
         */
        fun getInstance(manager: CookieManager) =
            instance ?: synchronized(this) {
                // Checked again under the lock so two threads racing past the first check create
                // only one jar.
                instance ?: DkMobileBaseCookieJar(manager).also { instance = it }
            }
    }
}
