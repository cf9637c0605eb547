/*
 * Builds JackpotActionsProviderImpl over a real game-data repository and SdkModule's opt-out
 * repository and service, which run on networking aimed at a MockWebServer. The provider gets its
 * own IO scope. The test seeds the game-data store with a jackpot and a game linked to it, then
 * taps opt-out. It follows the outcome in three places: jackpotOptStatusFlow, the request the
 * server took, and the jackpot's stored opt status. The work runs off the test thread, so each
 * check polls with awaitOnMain.
 */
package com.jalvolia.casino.di.providers

import android.app.Application
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.model.JackpotOptStatusUpdate
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J19's opt-out: the app's JackpotActionsProviderImpl over the game-data repository and SdkModule's opt-out repository on a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JackpotActionsProviderImplTest {
    private val server = MockWebServer()
    /**
     * With SupervisorJob, one failing child does not cancel the provider's other work. tearDown
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A call named isEnabled answers false and any other call answers "".
     */
    private val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
    private val gameData = GameDataRepositoryImpl_Factory.newInstance(
        GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), Dispatchers.IO)
    /**
     * apiNetworking's pair is destructured into networking and the api domain, which the opt-out
     * service is built on.
     */
    private val provider = JackpotsTestKit.apiNetworking(server).let { (net, api) ->
        JackpotActionsProviderImpl_Factory.newInstance(gameData,
            SdkModule.providesPlayerJackpotOptOutRepository(SdkModule.providesPlayerJackpotOptOutService(net, api)), fake(), scope)
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the server shuts down, so no coroutine keeps calling it.
        scope.cancel()
        server.shutdown()
    }

    /**
     * The flow is cast to StateFlow to read its current value. The status's string form is the
     * wait's label.
     */
    private fun awaitStatus(status: JackpotOptStatusUpdate) =
        awaitOnMain("$status") { (provider.jackpotOptStatusFlow as StateFlow<*>).value == status }

    @Test
    fun anOptOutPostsTheGameAndMarksItsJackpotNotOptedInWhileARefusalLeavesItActive() {
        // Seeds jackpot jp1 as opted in, not auto opt-in, with a contribution set.
        gameData.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(JalvoLiaJackpot(id = "jp1", isAutoOptIn = false,
            contributionValue = 0.1, playerContributionPct = 1.0, userOptStatus = PCJPOptStatus.OptedIn))))
        // g1 carries jackpotId jp1, which links the tapped game to the jackpot whose status should
        // change.
        gameData.store.dispatch(GameDataActions.AddGamesToCache(listOf(testGame("g1", jackpotId = "jp1"))))
        // The dispatch may be applied asynchronously, so the test waits until the game can be read
        // back.
        awaitOnMain("the game") { gameData.getGame("g1") != null }
        // One success response is queued for the opt-out POST.
        server.enqueue(MockResponse().setBody("{}"))

        provider.playerContributionOptOutButtonTapped("g1")

        awaitStatus(JackpotOptStatusUpdate.OptedOut)
        val request = server.takeRequest()
        assertEquals("POST /api/jackpot/v1/optOut?format=json&ClientType=MOBILE", "${request.method} ${request.path}")
        // The body carries the game id, not the jackpot id.
        assertEquals("""{"GameId":"g1"}""", request.body.readUtf8())
        // After a successful POST, the cached jackpot becomes NotOptedIn.
        awaitOnMain("the jackpot's status") { gameData.getJalvoliaJackpot("jp1")?.userOptStatus == PCJPOptStatus.NotOptedIn }

        // A 500 on the second tap makes the flow report Active.
        server.enqueue(MockResponse().setResponseCode(500))
        provider.playerContributionOptOutButtonTapped("g1")
        awaitStatus(JackpotOptStatusUpdate.Active)
    }
}
