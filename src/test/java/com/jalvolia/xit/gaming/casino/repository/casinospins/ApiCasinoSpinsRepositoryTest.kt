/*
 * Checks ApiCasinoSpinsRepository, which fetches the games carrying casino spin grants from a
 * CasinoSpinsService. It publishes the outcome on two state flows: repositoryStateFlow (Success,
 * Empty or Error) and casinoSpinsFlow (the parsed games, or null). A ProductConfigProvider proxy
 * answers only getIsCasinoEnabled, so a test can turn the casino off and count requests on the
 * server. The repository also exposes a redux store that caches the ids of games with spins. The
 * last test drives that store directly with cache actions while a selector flow derived from it is
 * being collected.
 */
package com.jalvolia.xit.gaming.casino.repository.casinospins

import android.app.Application
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService
import com.jalvolia.xit.gaming.casino.redux.casinospins.action.CasinoSpinsActions
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.redux.util.map
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCasinoSpinsRepositoryTest {
    private val server = MockWebServer()
    /**
     * The base URL ends in /sites/nj/, but the request path asserted below starts at /casino. The
     * service path is therefore absolute, and Retrofit resolves it against the host root.
     */
    private val service = Retrofit.Builder().baseUrl(server.url("/sites/nj/"))
        .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
        .build().create(CasinoSpinsService::class.java)

    /**
     * Built per call, so each repository gets its own casino flag while all of them share one
     * service and server.
     */
    private fun repository(casinoEnabled: Boolean) = ApiCasinoSpinsRepository(service,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductConfigProvider::class.java)) { _, method, _ ->
            if (method.name == "getIsCasinoEnabled") casinoEnabled else throw UnsupportedOperationException(method.name)
        } as ProductConfigProvider)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun gamesWithSpinsAreFetchedFromTheHostRoot() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"games":[{"gameGuid":"g1"},{"gameGuid":"g2"}]}"""))
        val repository = repository(casinoEnabled = true)

        repository.fetchGamesWithCasinoSpins()

        // The service sends ClientType=MOBILE and format=json as query parameters.
        assertEquals("/casino/spins/v1/spin-grants/games?ClientType=MOBILE&format=json", server.takeRequest().path)
        assertEquals(RepositoryState.Success, repository.repositoryStateFlow.value)
        // Each gameGuid from the body appears in the same order in the published games.
        assertEquals(listOf("g1", "g2"), repository.casinoSpinsFlow.value!!.games.map { it.gameGuid })
    }

    @Test
    fun noGrantsIsEmptyOtherFailuresAreErrorsAndADisabledCasinoAsksNothing() = runBlocking {
        val repository = repository(casinoEnabled = true)
        // A successful first fetch fills casinoSpinsFlow, so the following 404 can be seen to
        // clear it.
        server.enqueue(MockResponse().setBody("""{"games":[{"gameGuid":"g1"}]}"""))
        repository.fetchGamesWithCasinoSpins()

        server.enqueue(MockResponse().setResponseCode(404))
        repository.fetchGamesWithCasinoSpins()
        // A 404 is read as no grants: the state becomes Empty, and the earlier g1 result is
        // replaced with null.
        assertEquals(RepositoryState.Empty, repository.repositoryStateFlow.value)
        assertNull(repository.casinoSpinsFlow.value)

        server.enqueue(MockResponse().setResponseCode(503))
        repository.fetchGamesWithCasinoSpins()
        // Any other failure status, here a 503, becomes Error instead of Empty.
        assertEquals(RepositoryState.Error, repository.repositoryStateFlow.value)

        // With the casino disabled, the fetch settles as Error.
        repository(casinoEnabled = false).apply { fetchGamesWithCasinoSpins() }.let {
            assertEquals(RepositoryState.Error, it.repositoryStateFlow.value)
        }
        // There are three requests for four fetches, so the disabled repository never reached the
        // server.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun clearingTheCacheOnLogoutTakesTheBadgeOffTilesThatWatchTheStore() {
        val store = repository(casinoEnabled = true).store
        // Unconfined runs the collector inside each dispatch. The Job lets scope.cancel stop it at
        // the end.
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        // The selector a game tile applies through rememberSelectedState.
        val badge = store.stateFlow.map(scope, { it.gameIdsWithCasinoSpins.contains("g1") })
        // Keeps the mapped flow collected, as a composed tile would.
        scope.launch { badge.collect {} }

        store.dispatch(CasinoSpinsActions.AddCasinoSpinGuidsToCache(hashSetOf("g1")))
        // Adding g1 to the cached ids turns the badge on at once.
        assertEquals(true, badge.value)
        store.dispatch(CasinoSpinsActions.ClearCasinoSpinsCache)

        // ClearCasinoSpinsCache empties the cached ids, so the same selector now gives false.
        assertEquals(false, badge.value)
        scope.cancel()
    }
}
