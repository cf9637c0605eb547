/*
 * Builds the slider blackjack manager from its factory, with the real game-data and Wiseau
 * repositories over a MockWebServer and fakes for everything else, and drives it by dispatching
 * slider actions to its store. Calls to the fake game launch manager and to the fake slider state
 * provider are recorded in launches and sliderState, which the tests read by method name. A fetch
 * action makes the Wiseau repository ask the server for the configured slider guid; play actions
 * then hand the cached game to the launch manager. Results that arrive through the loop dispatcher
 * are awaited on the main looper.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import android.app.Application
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.traceLaunchCache
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository_Factory
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The slider blackjack game (J33), built as the app's component builds SliderGameManager, with the game from a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SliderGameManagerTest {
    private val server = MockWebServer()
    /**
     * One background thread serves as the dispatcher for both the game data repository and the
     * manager; it is closed in tearDown.
     */
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Records every call made to the fake GameLaunchManager, with its arguments.
     */
    private val launches = Calls()
    /**
     * Records every call made to the fake SliderGameStateProvider, with its arguments.
     */
    private val sliderState = Calls()

    /**
     * The flags fake answers false to isEnabled and an empty string to anything else, so every
     * flag is off. The slider state fake returns null for setters and false for everything else.
     * The product config gives slider-1 as the game guid and sliderInProgress as the key prefix.
     * The launch manager fake returns a flow of a default GameLaunchState for getState.
     */
    private val manager = run {
        val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
        val gameData = GameDataRepositoryImpl_Factory.newInstance(
            GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), loop)
        // The networking pair from the test kit points at the mock server and feeds the Wiseau
        // game service.
        val (net, casino) = JackpotsTestKit.apiNetworking(server)
        SliderGameManager_Factory.newInstance(
            fake<SliderGameStateProvider>(sliderState) { name, _ -> if (name.startsWith("set")) null else false },
            flags,
            fake<ProductConfigProvider> { name, _ ->
                when (name) { "getSliderGameGuid" -> "slider-1"; "getSliderGameInProgressKey" -> "sliderInProgress"
                    "isSliderCasinoGameEnabled", "getIsCasinoEnabled" -> true; else -> null } },
            fake<AuthProvider> { name, _ -> if (name == "isLoggedIn") MutableStateFlow(true) else null },
            loop,
            WiseauSingleGameRepository_Factory.newInstance(CasinoCoreModule.providesWiseauGameService(net, casino), gameData,
                fake<MultiJackpotRepository>(), flags),
            TrackingCoordinator(),
            fake<GameLaunchManager>(launches) { name, _ -> if (name == "getState") MutableStateFlow(GameLaunchState()) else null },
            fake<GLGWProvider>(),
            fake<UserProvider> { name, _ -> if (name == "getUserKey") "u-1" else null },
            fake<NavigateToCasinoProvider>(),
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        loop.close()
        // traceLaunchCache is a top-level flag, so it is reset after each test to keep its value
        // from reaching the next one.
        traceLaunchCache = false
    }

    /**
     * The game is fetched once from the server. Each PlayWithCash then launches the cached game
     * through the launch manager, and gameLaunched is forwarded with the same game.
     */
    @Test
    fun theSliderGameIsFetchedOnceAndEachPlayWithCashLaunchesIt() {
        // Only one response is queued; the second play must not need another.
        server.enqueue(MockResponse().setBody("""{"Game":{"GameGuid":"slider-1","GameName":"Blackjack","Provider":"Evolution","GameType":"Table"}}"""))

        manager.store.dispatch(SliderGameAction.SliderGameFetchRequest)
        // The fetch finishes on the loop thread, so the test waits until the manager holds the
        // game.
        awaitOnMain("the slider game") { manager.game != null }
        // The Wiseau request asks for the configured guid under the v4 games path.
        assertEquals("/api/api/v4/games/slider-1", server.takeRequest().path)

        manager.store.dispatch(SliderGameAction.PlayWithCash)
        // This check and the next run with no wait, so once the game is cached PlayWithCash is
        // expected to reach the launch manager synchronously.
        assertEquals("slider-1", (launches.named("launchSliderGame").single()[0] as Game).guid)
        // The first play records that the first slider launch has happened, by setting the flag to
        // false.
        assertEquals(listOf(false), sliderState.named("setIsFirstCasinoSliderGameLaunch").single())
        manager.gameLaunched()
        assertEquals("slider-1", (launches.named("gameLaunched").single()[0] as Game).guid)

        // The game is kept: the next play launches at once without asking Wiseau again.
        manager.store.dispatch(SliderGameAction.PlayWithCash)
        assertEquals(2, launches.named("launchSliderGame").size)
        assertEquals(1, server.requestCount)
    }

    /**
     * A games-in-progress message is stored under the key prefix joined to the user key
     * (sliderInProgress + u-1 = sliderInProgressu-1) and turns the slider button from gray to gold
     * cards. A false message turns it back to gray.
     */
    @Test
    fun theGamesInProgressMessageIsStoredPerUserAndTurnsTheButtonGold() {
        manager.store.dispatch(SliderGameAction.SliderGameInProgressJSMessageReceived(isGameInProgress = true))
        assertEquals(listOf("sliderInProgressu-1", true), sliderState.named("setGameInProgress").single())
        // The button type is held in the separate store of the slider button manager, not in the
        // slider game store.
        assertEquals(SliderButtonType.GOLD_CARDS, manager.sliderButtonManager.store.state.sliderButtonType)

        manager.store.dispatch(SliderGameAction.SliderGameInProgressJSMessageReceived(isGameInProgress = false))
        assertEquals(SliderButtonType.GRAY_CARDS, manager.sliderButtonManager.store.state.sliderButtonType)
    }
}
