/*
 * Tests the product-config provider under Robolectric against a MockWebServer wrapped in a
 * CasinoNetworkKit. Each test queues server answers and builds a provider on the shared unconfined
 * scope. It then calls initialize, or later fetchProductConfig, and reads the provider's state
 * flows and the cache file in the app's files dir. Config bodies come from
 * CasinoNetworkKit.productConfig, and each test edits only the fields it checks through a
 * JsonObject lambda. The tests cover the fetch URL, the cache tied to the app version, the bundled
 * fallback after a 404, refetch failures that keep the applied config, and switching between site
 * experiences.
 */
package com.jalvolia.gaming.productconfig.provider

import android.app.Application
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.di.providers.ProductConfigProviderImpl
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange.ChangeReason
import com.jalvolia.gaming.productconfig.tracking.MissingProductConfigDataException
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductConfigProviderTest {
    /**
     * Started at construction, so the server has its URL before any kit is built on it; JUnit 4
     * makes a new test instance, and so a new server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs the provider's collectors on the calling thread until they first suspend,
     * and SupervisorJob keeps one failing child from cancelling the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /**
     * Each call builds a fresh provider on the same application context, which is how a test
     * stages a second app start that finds the first start's cache file.
     */
    private fun provider(kit: CasinoNetworkKit) = kit.productConfigProvider(context, scope)

    /**
     * The default lambda leaves the kit's config unchanged.
     */
    private fun config(change: (JsonObject) -> Unit = {}) = CasinoNetworkKit.productConfig(context, change)

    /**
     * Gson hands back the member object itself, so properties added to it land in the config the
     * lambda is editing.
     */
    private fun JsonObject.site(name: String) = getAsJsonObject("siteExperience").getAsJsonObject(name)

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun initializeFetchesTheSitesConfigFromTheBrandsCasinoDomainAndCachesItForThisVersion() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // Overriding s3AssetHost lets the assertions tell the fetched config apart from the
        // bundled one, whose host is assets.samplebrandtest.example.
        server.enqueue(MockResponse().setBody(config { it.site("US-CS-GNOG").addProperty("s3AssetHost", "https://fetched.example") }))
        val provider = provider(kit)

        provider.initialize()

        // single() also asserts that exactly one request went out; the path carries the
        // site-experience name.
        assertEquals("https://www.samplebrandtest.com/sites/US-CS-GNOG/product-config", kit.sent.single().url.toString())
        val change = provider.productConfigFlow.value
        assertEquals("https://fetched.example", change.activeProductConfig.s3AssetHost)
        assertEquals("$%s", ProductConfigProviderImpl(provider).activeCurrencyDisplayTemplate)
        assertEquals(listOf("US-CS-GNOG"), provider.availableSiteExperienceFlow.value)
        assertTrue(provider.productConfigInitializedFlow.value)
        // 500 is the kit's default versionCode, and the next test passes 501 to differ from it.
        assertTrue(File(context.filesDir, ProductConfigCacheStorage.FILE_NAME).readText().contains("\"appVersion\":\"500\""))
    }

    @Test
    fun aCacheOfTheSameAppVersionIsUsedWithoutFetchingAndAnotherVersionsCacheIsFetchedOver() = runBlocking {
        server.enqueue(MockResponse().setBody(config { it.site("US-CS-GNOG").addProperty("s3AssetHost", "https://first.example") }))
        // This first start fetches and writes the cache for version 500.
        provider(CasinoNetworkKit(server)).initialize()

        val sameVersion = provider(CasinoNetworkKit(server))
        sameVersion.initialize()
        // The count stays at 1 because the second provider, on the same version 500, served the
        // cached config without a request.
        assertEquals(1, server.requestCount)
        assertEquals("https://first.example", sameVersion.productConfigFlow.value.activeProductConfig.s3AssetHost)

        server.enqueue(MockResponse().setBody(config { it.site("US-CS-GNOG").addProperty("s3AssetHost", "https://second.example") }))
        // versionCode 501 does not match the cached 500, so this start fetches over the cache and
        // the count reaches 2.
        val newVersion = provider(CasinoNetworkKit(server, versionCode = 501))
        newVersion.initialize()
        assertEquals(2, server.requestCount)
        assertEquals("https://second.example", newVersion.productConfigFlow.value.activeProductConfig.s3AssetHost)
    }

    @Test
    fun withoutAServerAnswerTheBundledConfigIsAppliedAndALaterFailedOrIncompleteFetchThrowsAndKeepsIt() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val provider = provider(CasinoNetworkKit(server))

        provider.initialize()
        assertEquals("https://assets.samplebrandtest.example", provider.productConfigFlow.value.activeProductConfig.s3AssetHost)
        // The bundled fallback is not written to the cache file, which is why the next test's
        // second start fetches again.
        assertFalse(File(context.filesDir, ProductConfigCacheStorage.FILE_NAME).exists())

        server.enqueue(MockResponse().setResponseCode(404))
        // Two answers for the two attempts below, in order: a 404, then a config with USD removed
        // from currencyCodes. Both are expected to raise MissingProductConfigDataException.
        server.enqueue(MockResponse().setBody(config { it.getAsJsonObject("currencyCodes").remove("USD") }))
        for (attempt in 1..2) {
            try {
                provider.fetchProductConfig(PCTrackingContext.ChangedEnv)
                // Runs only if the fetch did not throw; its AssertionError is not a
                // MissingProductConfigDataException, so the catch below lets it fail the test.
                fail("fetch $attempt should throw")
            } catch (expected: MissingProductConfigDataException) {
            }
        }
        assertEquals("https://assets.samplebrandtest.example", provider.productConfigFlow.value.activeProductConfig.s3AssetHost)
        // Neither failed fetch replaced the applied config: the bundled host and USD are still
        // active.
        assertEquals("USD", provider.productConfigFlow.value.activeCurrencyConfig.defaultCurrencyDisplay)
    }

    @Test
    fun aStartWithoutAServerAnswerLeavesTheNextStartToFetch() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        provider(CasinoNetworkKit(server)).initialize()

        server.enqueue(MockResponse().setBody(config { it.site("US-CS-GNOG").addProperty("s3AssetHost", "https://fetched.example") }))
        val nextStart = provider(CasinoNetworkKit(server))
        nextStart.initialize()
        // Two requests: the 404 left nothing cached, so the second start had to fetch.
        assertEquals(2, server.requestCount)
        assertEquals("https://fetched.example", nextStart.productConfigFlow.value.activeProductConfig.s3AssetHost)
    }

    @Test
    fun theActiveConfigFollowsTheSiteExperienceWithItsCurrencyAndFallsBackToTheBrandDefault() = runBlocking {
        val kit = CasinoNetworkKit(server)
        server.enqueue(MockResponse().setBody(config {
            // deepCopy makes US-NJ-GNOG a separate copy of US-CS-GNOG, so setting EUR and the NJ
            // host leaves the original site untouched.
            val nj = it.site("US-CS-GNOG").deepCopy().apply { addProperty("defaultCurrencyCode", "EUR"); addProperty("s3AssetHost", "https://nj.example") }
            it.getAsJsonObject("siteExperience").add("US-NJ-GNOG", nj)
            // The EUR entry has to exist in currencyCodes for the NJ site's defaultCurrencyCode to
            // resolve to it.
            it.getAsJsonObject("currencyCodes").add("EUR", JsonParser.parseString(
                """{"displayCurrencyTemplate":"{0} EUR","defaultCurrencyDisplay":"EUR","defaultCurrencySymbol":"E"}"""))
        }))
        val provider = provider(kit)
        provider.initialize()
        // The available sites follow the siteExperience keys; toSet makes the check ignore their
        // order.
        assertEquals(setOf("US-CS-GNOG", "US-NJ-GNOG"), provider.availableSiteExperienceFlow.value.toSet())

        kit.appConfigManager.updateSiteExperience(SiteExperience("US-NJ-GNOG"))
        // The switch reaches the provider through the app config manager, so the test waits with
        // awaitTrue instead of reading the flow at once.
        assertTrue(kit.awaitTrue { provider.productConfigFlow.value.siteExperience == "US-NJ-GNOG" })
        val nj = provider.productConfigFlow.value
        assertEquals(ChangeReason.SeChange, nj.changeReason)
        assertEquals("https://nj.example", nj.activeProductConfig.s3AssetHost)
        assertEquals("EUR", nj.activeCurrencyConfig.defaultCurrencyDisplay)

        // US-PA-GNOG has no entry in the config, so the active config falls back to the brand's
        // bundled host and to a currency other than EUR.
        kit.appConfigManager.updateSiteExperience(SiteExperience("US-PA-GNOG"))
        assertTrue(kit.awaitTrue { provider.productConfigFlow.value.siteExperience == "US-PA-GNOG" })
        assertEquals("https://assets.samplebrandtest.example", provider.productConfigFlow.value.activeProductConfig.s3AssetHost)
        assertFalse(provider.productConfigFlow.value.activeCurrencyConfig.defaultCurrencyDisplay == "EUR")
    }
}
