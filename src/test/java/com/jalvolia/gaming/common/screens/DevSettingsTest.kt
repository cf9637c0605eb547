/*
 * Runs the DevSettings composable against a product-config provider served by a MockWebServer. The
 * provider is first initialized from one served config. A tapped fetch then serves a changed asset
 * host, which must become the active config and be written to the cache file. A second tapped
 * fetch gets a 404, which must show an error text. MockWebServer answers requests in the order
 * responses were enqueued, so each response is queued before the call that makes its request.
 */
package com.jalvolia.gaming.common.screens

import android.app.Application
import androidx.navigation.compose.rememberNavController
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.Launcher
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.viewModel
import com.jalvolia.gaming.productconfig.provider.ProductConfigCacheStorage
import com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel_Factory
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** J37, the developer settings' force fetch: the app's DevSettings screen with its route's product-config view model over the provider as the component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevSettingsTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Unconfined runs the provider's launched work in the calling thread until it first suspends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val host = PageHost(signedIn = false)

    @After
    fun tearDown() {
        host.close()
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun forceFetchAppliesAndCachesTheServersConfigAndAFailedFetchShowsTheError() {
        val context = RuntimeEnvironment.getApplication()
        val provider = CasinoNetworkKit(server).productConfigProvider(context, scope)
        server.enqueue(MockResponse().setBody(CasinoNetworkKit.productConfig(context)))
        runBlocking { provider.initialize() }
        // The view model is put in the host's store before composing, so the screen is given this
        // one over the provider.
        host.viewModels.viewModel { ProductConfigViewModel_Factory.newInstance { provider } }
        val root = host.compose { DevSettings(rememberNavController()) }.window.decorView

        server.enqueue(MockResponse().setBody(CasinoNetworkKit.productConfig(context) {
            // Only the s3AssetHost of the US-CS-GNOG site experience changes, giving a value that
            // the initial config does not hold.
            it.getAsJsonObject("siteExperience").getAsJsonObject("US-CS-GNOG").addProperty("s3AssetHost", "https://forced.example")
        }))
        Launcher.tap(root, "Product Config")
        awaitOnMain("the forced config") { provider.productConfigFlow.value.activeProductConfig.s3AssetHost == "https://forced.example" }
        // The forced value also reaches the cache file in filesDir, not just the in-memory flow.
        assertTrue(File(context.filesDir, ProductConfigCacheStorage.FILE_NAME).readText().contains("https://forced.example"))

        server.enqueue(MockResponse().setResponseCode(404))
        Launcher.tap(root, "Product Config")
        awaitOnMain("the error") { "Error fetching product config" in Launcher.texts(root) }
        // After the failed fetch the active config still holds the host from the last good fetch.
        assertEquals("https://forced.example", provider.productConfigFlow.value.activeProductConfig.s3AssetHost)
    }
}
