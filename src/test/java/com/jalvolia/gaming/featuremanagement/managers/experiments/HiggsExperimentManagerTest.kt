/*
 * Tests the experiment manager over a MockWebServer. The manager fetches maps from experiment ids
 * to names and from group ids to names and stores them in a data store. It resolves a user's group
 * from the hgg cookie's claims: the key "dke-1" with value 11 maps experiment 1, lobby-layout, to
 * group 11, treatment. Touching an experiment posts to the touches endpoint at most once until the
 * next resume. tearDown removes every manager made here from the process lifecycle, cancels the
 * scope and empties the stored settings.
 */
package com.jalvolia.gaming.featuremanagement.managers.experiments

import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.gaming.featuremanagement.data.ExperimentSettings
import com.jalvolia.gaming.featuremanagement.di.FeatureModule
import com.jalvolia.gaming.featuremanagement.di.NetworkModule
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepositoryImpl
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiggsExperimentManagerTest {
    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Dispatchers.IO runs the manager's fetches off the test thread, which is why the tests poll
     * with await.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val kit = CasinoNetworkKit(server)
    private val features = FeatureModule()
    private val dataStore = features.providesExperimentDataStore(context, scope)
    /**
     * Each manager made is kept so that tearDown can remove it as a lifecycle observer.
     */
    private val managers = mutableListOf<HiggsExperimentManager>()
    /**
     * Experiment ids 1 and 2 and group ids 10 and 11 mapped to names; the cookie claims in the
     * tests refer to these ids.
     */
    private val mappings = """{"experimentMap":{"1":"lobby-layout","2":"search"},"experimentGroupMap":{"10":"control","11":"treatment"}}"""

    /** The experiment manager as AppFeatureManager.init makes it, over the component's repository, service and data store. */
    private fun manager() = HiggsExperimentManager(
        ExperimentsRepositoryImpl(NetworkModule.providesExperimentService(kit.networking, kit.api)),
        kit.cookieJar, kit.appConfigManager, kit.brand, features.providesExperimentCoordinator(dataStore), scope,
    ).also { managers += it }

    /** The hgg cookie the account platform leaves on the brand's myaccount domain, with these claims. */
    private fun signIn(claims: String) {
        // Each part is base64url-encoded without padding, as JWT segments are; the header names no
        // algorithm, and the third segment is a fixed string.
        val part = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        CookieManager.getInstance().setCookie("https://myaccount.samplebrandtest.com", "hgg=${part("""{"alg":"none"}""")}.${part(claims)}.c2ln")
    }

    private fun await(condition: () -> Boolean) = kit.awaitTrue(condition = condition)

    @After
    fun tearDown() {
        // Idles the main looper first so pending main-thread work finishes before the observers
        // are removed.
        shadowOf(Looper.getMainLooper()).idle()
        managers.forEach { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        scope.cancel()
        // Put back to a fresh ExperimentSettings after the scope is cancelled, so no fetch writes
        // after the reset.
        runBlocking { dataStore.get().updateData { ExperimentSettings() } }
        server.shutdown()
    }

    @Test
    fun theGroupOfAnExperimentComesFromTheMappingsAndTheHggCookiesClaims() {
        server.enqueue(MockResponse().setBody(mappings))
        // dke-1 is 11, so lobby-layout resolves to treatment; dke-2 is 10, so search is control;
        // dke-3 names an experiment absent from the mappings.
        signIn("""{"dke-1":11,"dke-2":10,"dke-3":10}""")

        val manager = manager()

        // The getValue call returns null until the fetch has stored the mappings.
        assertTrue(await { manager.getValue("lobby-layout") != null })
        assertEquals("https://api.samplebrandtest.com/experiments/v1/mappings?format=json", kit.sent.single().url.toString())
        assertEquals("treatment", manager.getValue("lobby-layout"))
        assertTrue(manager.isMemberOf("search", "control"))
        // Only mapped experiments appear, so dke-3 is dropped.
        assertEquals(mapOf("lobby-layout" to "treatment", "search" to "control"), manager.getUserMappings())
        assertNull(manager.getValue("unknown"))
    }

    @Test
    fun aFailedFetchKeepsTheStoredMappingsAndWithoutAValidCookieNoGroupResolves() {
        server.enqueue(MockResponse().setBody(mappings))
        val first = manager()
        // A second coordinator over the same data store reads back what the first manager stored
        // under these two keys.
        val stored = features.providesExperimentCoordinator(dataStore)
        assertTrue(await { stored.loadExperimentMappings("higgs_experiment_map") != null && stored.loadExperimentMappings("higgs_experiment_group_map") != null })

        server.enqueue(MockResponse().setResponseCode(404))
        val second = manager()
        assertTrue(await { server.requestCount == 2 })
        // With no hgg cookie set yet in this test, no group resolves.
        assertNull(second.getValue("lobby-layout"))
        signIn("""{"dke-1":10}""")
        // dke-1 is 10, so this manager resolves control through the mappings stored by the first
        // manager, despite its own failed fetch.
        assertEquals("control", second.getValue("lobby-layout"))
        // A cookie value with no dot-separated parts resolves nothing.
        CookieManager.getInstance().setCookie("https://myaccount.samplebrandtest.com", "hgg=not-a-token")
        assertNull(second.getValue("lobby-layout"))
        // The invalid cookie leaves the first manager with no mappings either.
        assertEquals(emptyMap<String, String>(), first.getUserMappings())
    }

    @Test
    fun anExperimentIsTouchedOncePerResume() {
        server.enqueue(MockResponse().setBody(mappings))
        val manager = manager()
        assertTrue(await { server.requestCount == 1 })
        // Two 200 responses queued, one for each touch expected to be sent.
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(200))

        assertTrue(manager.touch("lobby-layout"))
        // A second touch before any resume returns false and sends nothing.
        assertFalse(manager.touch("lobby-layout"))
        manager.onResume(ProcessLifecycleOwner.get())
        assertTrue(manager.touch("lobby-layout"))

        // drop(1) skips the mappings fetch, leaving only the touch posts.
        val touches = kit.sent.drop(1)
        assertEquals(2, touches.size)
        assertEquals(listOf("POST", "https://api.samplebrandtest.com/experiments/v1/experiments/lobby-layout/touches?format=json"),
            touches.first().run { listOf(method, url.toString()) })
    }
}
