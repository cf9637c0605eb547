/*
 * Checks that starting DkObservability with a list of cookie names sends each later change of one
 * of those cookies in the shared cookie jar to the breadcrumb method. Each change arrives as an
 * "MB_CoreCookieChange" breadcrumb whose "eventContext" reads "name: value". The test turns two
 * feature flags off before start, and the @After method turns them back on so the next test finds
 * them set.
 */
package com.jalvolia.mobilebase.observability

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DkObservabilityTest {
    /**
     * The jar is one instance for the whole process, so each test instance empties its cookies and
     * listeners before anything is saved.
     */
    private val jar = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance()).apply { clearCookie(); clearListeners() }
    private val site = "https://myaccount.mainsite.example/".toHttpUrl()

    @After
    fun restore() {
        DkObservability.setFeatureFlag(FeatureFlag.ANR_TRACKING)
        DkObservability.setFeatureFlag(FeatureFlag.NETWORK_CONNECTIVITY_TRACKING)
        jar.clearListeners()
    }

    private fun base64Url(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    @Test
    fun changesOfTheSessionCookiesAreLeftAsBreadcrumbsWithTheEmailMasked() {
        val breadcrumbs = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
        DkObservability.removeFeatureFlag(FeatureFlag.ANR_TRACKING)
        DkObservability.removeFeatureFlag(FeatureFlag.NETWORK_CONNECTIVITY_TRACKING)
        DkObservability
            .setCookieListToMonitor(listOf("jwe", "gch"))
            .setBreadcrumbMethod { name, attributes -> if (name == "MB_CoreCookieChange") breadcrumbs += name to attributes }
            .start(RuntimeEnvironment.getApplication())

        val jwe = "${base64Url("""{"alg":"none"}""")}.${base64Url("""{"email":"ann@example.com","uk":"k7"}""")}.sig"
        // STIDN is not in the monitored list, so only the jwe and gch saves should yield
        // breadcrumbs, in the order they are saved.
        jar.saveFromResponse(site, listOf("STIDN=s1", "jwe=$jwe", "gch=").map { Cookie.parse(site, it)!! })

        val contexts = breadcrumbs.map { it.second.getValue("eventContext") }
        assertEquals(2, contexts.size)
        // The jwe context keeps the token's "uk" claim readable and replaces the email claim with
        // asterisks.
        assertTrue(contexts[0], contexts[0].startsWith("jwe: ") && contexts[0].contains("\"uk\":\"k7\"") && contexts[0].contains("**********"))
        assertFalse(contexts[0].contains("ann@example.com"))
        // An empty cookie value still counts as a change and leaves "gch: " with nothing after the
        // separator.
        assertEquals("gch: ", contexts[1])
    }
}
