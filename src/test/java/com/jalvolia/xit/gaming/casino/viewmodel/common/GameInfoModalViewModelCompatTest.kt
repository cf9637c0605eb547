/*
 * Builds GameInfoModalViewModel directly through its constructor, with collaborators from fake and
 * GameFlowGraph. Its single-game repository's Wiseau service talks to a MockWebServer. The
 * instance goes into a ViewModelStore through a factory that returns it, so tearDown's clear runs
 * its cleanup before the dispatcher and graph close. Tests dispatch GameInfoModalActions to the
 * view model's store and wait on the main looper for state. They then check the Wiseau request
 * path, the game saved to game data, the recorded launch call and the error alert on the graph.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.common

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.viewmodels.GameInfoModalViewModel
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.networking.api.service.WiseauGameService
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository_Factory
import com.jalvolia.xit.gaming.casino.core.serviceOn
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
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

/** The game-info modal's view model as the app's GameInfoModalViewModel_Factory builds it, with Wiseau on a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameInfoModalViewModelCompatTest {
    /**
     * A graph over a new MockWebServer; the lambda ignores both of its arguments.
     */
    private val graph = GameFlowGraph(MockWebServer()) { _, _ -> Unit }
    private val server = graph.server
    /**
     * Records each call made on the collaborator built by fake(launches), read back by method
     * name.
     */
    private val launches = Calls()
    /**
     * A single-thread dispatcher handed to the view model; tearDown closes it.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val viewModels = ViewModelStore()
    /**
     * getStore returns a store whose reducer hands back the same state, so jackpot state stays at
     * MultiJackpotState(). Every other method returns a fresh MutableSharedFlow that nothing here
     * emits to.
     */
    private val multiJackpot = fake<MultiJackpotRepository> { name, _ ->
        if (name == "getStore") createStore({ state: MultiJackpotState, _ -> state }, MultiJackpotState()) else MutableSharedFlow<Any?>()
    }
    /**
     * Arguments go by position. The visibility collaborator answers isUserLoggedIn with true, the
     * visibility flow with a shared flow, and anything else with false.
     */
    private val model = GameInfoModalViewModel(
        TrackingCoordinator(),
        fake { name, _ ->
            when (name) { "getGameInfoModalVisibilityFlow" -> MutableSharedFlow<Boolean>(); "isUserLoggedIn" -> true; else -> false }
        },
        fake(), graph.glgw, graph.resources, fake { _, _ -> MutableSharedFlow<Any>() }, fake { _, _ -> MutableStateFlow("u1") },
        fake(launches), fake(), graph.gameData, graph.flags,
        WiseauSingleGameRepository_Factory.newInstance(serviceOn(server, WiseauGameService::class.java), graph.gameData, multiJackpot, graph.flags),
        dispatcher, multiJackpot,
    ).also { vm ->
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            // Returns the already built vm for any requested class; the cast is unchecked because
            // T is erased.
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[GameInfoModalViewModel::class.java]
    }

    @After
    fun tearDown() {
        // Clearing first lets the view model wind down while its dispatcher still runs.
        viewModels.clear()
        dispatcher.close()
        graph.close()
    }

    @Test
    fun aGameNotInTheCacheIsFetchedFromWiseauAndItsPlayButtonLaunchesItForCash() {
        // A guid-shaped id that game data doesn't hold yet.
        val guid = "6f1c2a9e-0000-4000-8000-000000000001"
        // The dollar in the bet is written as ${'$'} so the raw string doesn't read it as a
        // template.
        server.enqueue(MockResponse().setBody("""{"Game":{"GameGuid":"$guid","GameName":"Lucky Sevens","GameType":"Slots",
            "Provider":"IGT","Metadata":[{"MetadataKey":"IsDemoable","MetadataValue":"true"}],
            "Attributes":[{"AttributeDisplayName":"Min Bet","AttributeValue":"${'$'}0.20"}]}}"""))

        // The source name Lobby and the extra properties are kept for the later launch call.
        model.store.dispatch(GameInfoModalActions.Initialize("Lobby", guid, mapOf("Section" to "Slots")))
        awaitOnMain("the game") { model.store.state.gameDetails.game != null }

        // A guid-shaped id is fetched from the v4 games endpoint by guid.
        assertEquals("/api/api/v4/games/$guid", server.takeRequest().path)
        val game = model.store.state.gameDetails.game!!
        // The IsDemoable metadata becomes isDemoable true, and the Min Bet attribute becomes
        // minBet.
        assertEquals(listOf("Lucky Sevens", true, "${'$'}0.20"), listOf(game.name, game.isDemoable, game.minBet))
        // The fetched game is also stored in game data under its guid.
        assertEquals(game, graph.gameData.getGame(guid))

        model.store.dispatch(GameInfoModalActions.LaunchCashGame)
        val launch = launches.named("launchCashGame").single()
        assertEquals(game, launch[0] as Game)
        // The launch reason names the source passed to Initialize, here Lobby.
        assertEquals("Native Game info modal from [Lobby] - Play Cash button tapped", launch[1])
        // The properties from Initialize are passed on with IsFromGameInfoModal added.
        assertEquals(mapOf("Section" to "Slots", "IsFromGameInfoModal" to true), launch[2])
        // Launching the game also hides the modal.
        assertEquals(false, model.store.state.isGameInfoModalShowing)
    }

    @Test
    fun aGameWiseauDoesNotKnowIsShownAsUnavailableWithTheAlert() {
        // Two 404 answers are queued; only the first request is checked below.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(404))

        model.store.dispatch(GameInfoModalActions.Initialize("Deeplink", "lucky-sevens", null))
        awaitOnMain("the unavailable state") { model.store.state.isGameUnableToBeFound }
        // A name that is not a guid is looked up as an alias.
        assertEquals("/api/api/v1/games/deeplink/lucky-sevens?ClientType=MOBILE", server.takeRequest().path)

        // The alert goes through the graph's recorded showErrorAlert call.
        model.store.dispatch(GameInfoModalActions.DisplayGameIsUnavailableAlert("lucky-sevens"))
        assertEquals(listOf("Error", "This game is currently unavailable. Please try another game."), graph.glgwCalls.named("showErrorAlert").single())
        // A game that can't be found is never launched.
        assertEquals(emptyList<Any>(), launches)
    }
}
