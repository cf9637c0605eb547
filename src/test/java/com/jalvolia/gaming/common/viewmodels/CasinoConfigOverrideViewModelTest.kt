/*
 * Checks that the values set through CasinoConfigOverrideViewModel reach the casino config
 * repository's requests as headers. It also checks that the force-error flag makes a fetch return
 * Empty without sending a request, and that a reload trigger emits on the reload flow. The
 * repository comes from SdkModule's providers over a MockWebServer, with fakes for the config
 * type, the lobby and the feature flags. The override values live in CasinoConfigOverride's shared
 * fields, so tearDown resets all three, or later tests would inherit them.
 */
package com.jalvolia.gaming.common.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.casino.viewModel
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J37, the developer casino-config override: the app's view model, the casino config request it changes and the lobby reload signal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoConfigOverrideViewModelTest {
    private val server = MockWebServer()
    private val viewModels = ViewModelStore()
    /**
     * With Unconfined, the reload collector runs in the emitting thread, so reloads is already
     * counted when triggerReloadCasinoLobby returns.
     */
    private val listening = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        CasinoConfigOverride.overridePublishedCasinoId = null
        CasinoConfigOverride.overrideAudienceId = null
        CasinoConfigOverride.forceLoadingErrorFlag = false
        listening.cancel()
        viewModels.clear()
        server.shutdown()
    }

    /** The override goes out with the next casino config request (a blank audience not at all), forces an empty config, and reloads the lobby. */
    @Test
    fun theOverrideReachesTheConfigRequestForcesAnEmptyConfigAndReloadsTheLobby() = runBlocking {
        val (networking, api) = JackpotsTestKit.apiNetworking(server)
        val repository = SdkModule.providesCasinoConfigRepository(SdkModule.providesCasinoConfigService(networking, api),
            fake<CasinoConfigProvider> { name, _ -> "NativeStandaloneAndroid".takeIf { name == "getCasinoConfigType" } },
            fake<CasinoLobbyProvider>(), fake<FeatureFlagProvider> { _, _ -> false }, TrackingCoordinator())
        val viewModel = viewModels.viewModel { CasinoConfigOverrideViewModel_Factory.newInstance() }
        var reloads = 0
        listening.launch { CasinoConfigOverride.reloadFlow.collect { reloads++ } }

        // A blank audience id: the next request carries no audience header at all.
        viewModel.setCasinoOverrideValues("901", "", forceError = false)
        server.enqueue(MockResponse().setResponseCode(404))
        // A 404 from the server gives RepositoryResult.Empty.
        assertEquals(RepositoryResult.Empty, repository.fetchCasinoConfig(true))
        val request = server.takeRequest()
        assertEquals(listOf("901", null), listOf(request.getHeader("CAS-PublishedCasinoId"), request.getHeader("CAS-UserAudienceIds")))

        // With forceError true, the fetch returns Empty while requestCount stays at 1, so no
        // request was sent.
        viewModel.setCasinoOverrideValues("901", "a1,a2", forceError = true)
        assertEquals(RepositoryResult.Empty, repository.fetchCasinoConfig(true))
        assertEquals(1, server.requestCount)

        viewModel.triggerReloadCasinoLobby()
        // One trigger gives exactly one emission.
        assertEquals(1, reloads)

        // After clearing, the next request carries neither override header.
        viewModel.clearCasinoConfig()
        server.enqueue(MockResponse().setResponseCode(404))
        repository.fetchCasinoConfig(true)
        assertEquals(listOf(null, null), server.takeRequest().let { listOf(it.getHeader("CAS-PublishedCasinoId"), it.getHeader("CAS-UserAudienceIds")) })
    }
}
