/*
 * Builds GameLaunchProviderImpl from LaunchChain's events handler, gate, game data and Wiseau
 * repository. Navigation, login state and the multi-jackpot repository are fakes. Each tap goes
 * through launchGame and ends either as a navigate call recorded in navigation or as a
 * GameLaunchManager launch read through chain.launched(). The multi-jackpot store is built at each
 * getStore call from the current multiJackpot value, so a test sets that field before it taps.
 */
package com.jalvolia.casino.di.providers

import android.app.Application
import com.jalvolia.casino.core.util.LaunchChain
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J14: GameLaunchProviderImpl as the component builds it (LiveGLGWEventsHandler, gate, Wiseau on a MockWebServer). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameLaunchProviderImplTest {
    private val server = MockWebServer()
    private val navigation = Calls()
    /**
     * The fake reads this var at each getStore call, so a new value affects later taps. The
     * reducer ignores every action, so each store keeps the state it was created with.
     */
    private var multiJackpot = MultiJackpotState()
    private val multiJackpotRepository = fake<MultiJackpotRepository> { name, _ ->
        if (name == "getStore") createStore({ state: MultiJackpotState, _: Action -> state }, multiJackpot) else null }
    /**
     * The same multi-jackpot repository is passed to the chain's Wiseau repository and to the
     * provider.
     */
    private val chain = LaunchChain(server, multiJackpot = multiJackpotRepository)
    /**
     * Starts logged in. Setting it to false makes later taps logged-out taps.
     */
    private val loggedIn = MutableStateFlow(true)

    private val provider = GameLaunchProviderImpl_Factory.newInstance(chain.events, fake<NavigationManager>(navigation),
        fake<AuthProvider> { name, _ -> if (name == "isLoggedIn") loggedIn else null },
        chain.gameData, multiJackpotRepository, chain.casinoGate, chain.wiseau)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Holds the first argument of each navigate call, read as a route string.
     */
    private fun links() = navigation.named("navigate").map { it[0] as String }

    @Test
    fun aLoggedInTapLaunchesTheGameForCashWithItsContext() {
        provider.launchGame(testGame("g1"), mapOf("Source" to "Lobby"), "Tile")
        val (method, guid, props) = chain.launched()
        assertEquals("launchCashOnlyGame" to "g1", method to guid)
        // The launch context "Tile" is added to the caller's properties as
        // CasinoGameLaunchContext.
        assertEquals(mapOf("Source" to "Lobby", "CasinoGameLaunchContext" to "Tile"), props)
    }

    @Test
    fun aMultiJackpotGameOpensItsInfoSheetUnlessTheTapCameFromThere() {
        // The feature is enabled and g1 is mapped to a jackpot, which makes g1 a multi-jackpot
        // game.
        multiJackpot = MultiJackpotState(isFeatureEnabled = true, gameIdToJackpotIdMap = mapOf("g1" to setOf("pot-1")))
        provider.launchGame(testGame("g1"), emptyMap(), "Tile")
        awaitOnMain("the info sheet") { links().isNotEmpty() }
        // The link is also the failure message, so a wrong route is shown.
        assertTrue(links().single(), links().single().startsWith("game_info_modal/g1?"))

        // IsFromGameInfoModal set to true skips the sheet and launches the multi-jackpot variant.
        provider.launchGame(testGame("g1"), mapOf("IsFromGameInfoModal" to true), "Modal")
        assertEquals("launchMultiJackpotGame", chain.launched().first)
        // Still one link, so the second tap opened no second sheet.
        assertEquals(1, links().size)
    }

    @Test
    fun creditsOpenTheCreditsDialogAndALoggedOutTapUsesTheGameWiseauGives() {
        // A minimum bet, the eligibility flag, a credit amount and a far-future expiry are set
        // together on the credited game.
        val credited = testGame("g2").copy(minBet = "$0.10", unrestrictedFreeCreditsEligible = true,
            unrestrictedCasinoCreditAmount = 5.0, unrestrictedCasinoCreditExpiration = "12/31/2099 23:59:59")
        provider.launchGame(credited, emptyMap(), "Tile")
        awaitOnMain("the credits dialog") { links().isNotEmpty() }
        assertTrue(links().single(), links().single().startsWith("casino-credits-model/"))

        loggedIn.value = false
        // A 404 is queued for g3's logged-out Wiseau lookup.
        server.enqueue(MockResponse().setResponseCode(404))
        provider.launchGame(testGame("g3"), emptyMap(), "Tile")
        // The g4 body is queued before waiting, so it is ready for the second lookup.
        server.enqueue(MockResponse().setBody("""{"Game":{"GameGuid":"g4","GameName":"Fresh","Provider":"Evolution","GameType":"Slots"}}"""))
        // Waiting for the first request makes sure the 404 is consumed by g3's lookup and not by
        // g4's.
        awaitOnMain("the first lookup") { server.requestCount == 1 }
        provider.launchGame(testGame("g4"), emptyMap(), "Tile")
        assertEquals("g4", chain.launched().second) // g3, unknown to Wiseau after login, launched nothing
    }
}
