/*
 * Checks DkMobileBaseCookieJar over the WebView CookieManager. Cookies from a response reach its
 * listeners in order, come back for later requests, and can be read by URL and name.
 * setNativeCookie writes a Native cookie whose value is a query string of device fields. Each test
 * clears cookies and listeners as it builds the jar, since it comes from getInstance over the
 * shared CookieManager.
 */
package com.jalvolia.mobilebase.cookie

import android.app.Application
import android.net.Uri
import android.webkit.CookieManager
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Production
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DkMobileBaseCookieJarTest {
    private val jar = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance()).apply { clearCookie(); clearListeners() }
    private val site = "https://myaccount.mainsite.example/".toHttpUrl()

    @Test
    fun cookiesANativeResponseSetsAreSharedWithTheWebAndItsListenersHearOfThem() {
        val heard = mutableListOf<Pair<String, String>>()
        jar.addListener(object : CookieAddedOrUpdatedListener {
            override fun cookieAddedOrUpdated(name: String, value: String) { heard += name to value }
        })

        // Both cookies are set for the parent domain with path "/", so any path on the subdomain
        // gets them and other.example does not.
        jar.saveFromResponse(site, listOf("STIDN=s1; Domain=mainsite.example; Path=/", "jwe=e30.abc.sig; Domain=mainsite.example; Path=/")
            .map { Cookie.parse(site, it)!! })

        assertEquals(listOf("STIDN" to "s1", "jwe" to "e30.abc.sig"), heard)
        assertEquals(mapOf("STIDN" to "s1", "jwe" to "e30.abc.sig"),
            jar.loadForRequest("https://myaccount.mainsite.example/users".toHttpUrl()).associate { it.name to it.value })
        // getCookie matches by URL and name, so both the login path and the site root find their
        // cookie.
        assertEquals("e30.abc.sig" to "s1", jar.getCookie("https://myaccount.mainsite.example/login", "jwe") to jar.getCookie(site.toString(), "STIDN"))
        assertNull(jar.getCookie("https://other.example/", "jwe"))
    }

    @Test
    fun theNativeCookieDescribesTheAppToTheSitesWebPages() {
        val device = DKMobileBaseDeviceInfo("install-1", "device-1", "ad-1", "id-1")
        jar.setNativeCookie(DKMobileBaseAppHost("5.1", "Casino", "casino://", Production(), device, DKMobileBaseUserData()),
            URL("https://mainsite.example/"))

        // The cookie value is URL-encoded. Once decoded it is a query string, so parsing it behind
        // a dummy URL lets getQueryParameter read each field.
        val native = Uri.decode(jar.getCookie("https://mainsite.example/promos", "Native")!!)
        val query = Uri.parse("https://x/?$native")
        assertEquals(listOf("android", "install-1", "device-1", "ad-1", "id-1"),
            listOf("osType", "DI", "DK", "adId", "dId").map { query.getQueryParameter(it) })
    }
}
