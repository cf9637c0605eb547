/*
 * Drives GameViewModel built over the real launch manager, game data and repositories from
 * GameFlowGraph, with HTTP answered by a MockWebServer and calls to glgw, tracking and the jackpot
 * repository recorded for checks. Each test first runs playTable, which queues the launch reply,
 * launches the table, reports the page loaded and emits the session's pusher message. It then
 * dispatches GameViewActions into model.store and waits with awaitOnMain for state or recorded
 * calls. Requests are read back in arrival order with server.takeRequest, so replies must be
 * enqueued in the order the view model sends requests. tearDown clears the ViewModelStore, then
 * closes the middleware dispatcher and the graph.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.glgw

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.jalvolia.casino.core.util.TestGate
import com.jalvolia.casino.core.util.casinoGate
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.click
import com.jalvolia.xit.gaming.casino.core.clickables
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.texts
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotErrorModalDescription
import com.jalvolia.xit.gaming.casino.ui.glgw.GameView
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel_Factory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.gson.JsonParser
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepositoryImpl
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.serviceOn
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** The in-game view model as the app's GameViewModel_Factory builds it, over the real launch manager and repositories, and the game view over it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameViewModelCompatTest {
    /**
     * Answers the catalogue fake's getNativeGame by provider game id, and any id not in the map
     * yields null; the table-switch test replaces it before each switch, so a switch can only find
     * tables placed here.
     */
    private var nativeTables = mapOf<String, Game>()
    /**
     * Answers glgw calls by name. getPlayspanKey returns a fixed key, checkLocationAndPermission
     * calls its callback as allowed with an empty message and no extras, and closeNativeGameView
     * reports success through its callback, so launches and closes complete without a host app.
     * Every other call returns Unit.
     */
    private val graph = GameFlowGraph(MockWebServer()) { name, args ->
        @Suppress("UNCHECKED_CAST")
        when (name) {
            "getPlayspanKey" -> "ps-1"
            "checkLocationAndPermission" -> (args[0] as (Boolean, String, Map<String, String>) -> Unit)(true, "", emptyMap())
            "closeNativeGameView" -> (args[0] as (Boolean) -> Unit)(true)
            else -> Unit
        }
    }
    private val server = graph.server
    private val glgw = graph.glgwCalls
    /**
     * The launch manager the view model works over; tests read its status and
     * publicClientSessionId next to the view model's own state.
     */
    private val manager = graph.manager()
    private val jackpotCalls = Calls()
    /**
     * The reducer returns the state unchanged, so the jackpot state stays at its default whatever
     * is dispatched; the repository fakes hand this store out for getStore.
     */
    private val multiJackpotStore = createStore({ state: MultiJackpotState, _ -> state }, MultiJackpotState())
    /**
     * Middleware runs on this separate single thread, which is why checks after a dispatch that
     * starts network work wait with awaitOnMain; tearDown closes it.
     */
    private val middlewareDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Holds the view model so that clear in tearDown calls onCleared on it, and in the GameView
     * test on JackpotListViewModel as well, since both live in this store.
     */
    private val viewModels = ViewModelStore()
    /**
     * Props of each OmnomEvent the coordinator passes on, gathered across threads; events of any
     * other type are dropped.
     */
    private val tracked = CopyOnWriteArrayList<Map<String, Any>>()
    private val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { (event as? OmnomEvent)?.let { tracked += it.props } } })
    }
    /**
     * Counts GlobalCasinoCreditsRepository.fetch calls; the notification test expects one after a
     * switch to cash and none for a notification from another session.
     */
    private val creditFetches = AtomicInteger()
    /**
     * Arguments go in the constructor's order. The MultiJackpotRepository fake returns
     * multiJackpotStore for getStore and a new MutableSharedFlow for any other call, and the
     * opt-out and play-mode repositories send real requests to the server. The also block puts
     * this instance into viewModels through a factory that returns it whatever class is asked for.
     */
    private val model = GameViewModel(
        middlewareDispatcher, manager, graph.gameData, fake(), graph.glgw, fake(),
        fake { name, args -> if (name == "getNativeGame") nativeTables[args[0]] else null }, graph.gameRepository, graph.resources,
        ChangeUserPlayModeRepositoryImpl(serviceOn(server, ChangeUserPlayModeService::class.java)), tracking, fake(), fake(),
        RuntimeEnvironment.getApplication(), SdkModule.providesPlayerJackpotOptOutRepository(serviceOn(server, PlayerJackpotOptOutService::class.java)),
        fake(), object : GlobalCasinoCreditsRepository() { override suspend fun fetch() { creditFetches.incrementAndGet() } },
        fake<MultiJackpotRepository>(jackpotCalls) { name, _ -> if (name == "getStore") multiJackpotStore else MutableSharedFlow<Any?>() },
        graph.flags, OrientationManager(),
    ).also { vm ->
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[GameViewModel::class.java]
    }
    /**
     * Game g1 with provider game id t1; the launch reply and the play-mode failure message expect
     * guid g1 and the name Blackjack g1.
     */
    private val table = testGame("g1").copy(providerGameId = "t1")

    /** Launches [table] in cash mode, as the game view reports the page loaded, and lets the game report its session over Pusher. */
    private fun playTable(playMode: String = "Cash") {
        // The reply's playMode decides the mode the game opens in, so passing FreeCredit opens it
        // with the casino-credits toolbar.
        server.enqueue(MockResponse().setBody("""{"url":"https://games.example/g1","playMode":"$playMode","gameGuid":"g1"}"""))
        manager.launchCashOnlyGame(table, emptyMap())
        // gameLaunched is called only once the launch url is in state, in place of the game view
        // reporting its page loaded.
        awaitOnMain("the game's url") { model.state.value.launchUrl != null }
        model.gameLaunched()
        // The session id comes as a GameInitializationSuccess event on the user's notifications
        // channel; both the manager and the view model must hold pcs-9 before tests that expect it
        // in request bodies go on.
        graph.pusher.messages.tryEmit(PusherMessage("""{"publicClientSessionId":"pcs-9"}""", "casino-notifications-u1", "GameInitializationSuccess"))
        awaitOnMain("the session") { manager.state.value.publicClientSessionId == "pcs-9" && model.state.value.publicClientSessionId == "pcs-9" }
        // Takes the launch request off the server's queue, so each test's first takeRequest
        // returns the request that test caused.
        server.takeRequest()
    }

    @After
    fun tearDown() {
        // ViewModelStore.clear calls onCleared on every view model it holds.
        viewModels.clear()
        middlewareDispatcher.close()
        graph.close()
    }

    @Test
    fun theLaunchedGameIsShownInCashModeAndItsCloseButtonEndsIt() {
        // Cash mode, the cash-and-demo toolbar and a Playing status all follow from the Cash reply
        // queued in playTable.
        playTable()
        with(model.state.value) {
            assertEquals("https://games.example/g1", launchUrl)
            assertEquals(PlayMode.Cash, playMode)
            assertEquals(ToolbarType.CASH_AND_DEMO, toolbarType)
        }
        assertEquals(GameLaunchStatus.Playing, manager.state.value.status)

        // The checks that follow do not wait, so the close must finish before dispatch returns:
        // one closeNativeGameView, one nativeGameViewClosed, an Idle manager and an unsubscribe as
        // the pusher's last call.
        model.store.dispatch(GameViewActions.GameViewCloseButtonClicked)

        assertEquals(1, glgw.named("closeNativeGameView").size)
        assertEquals(1, glgw.named("nativeGameViewClosed").size)
        assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
        assertEquals("unsubscribe", graph.pusher.calls.last())
    }

    @Test
    fun changingToCasinoCreditsAsksTheSessionServiceAndAFailedChangeClosesTheGameWithAnError() {
        playTable()
        // A reply with an empty responseStatus counts as success: the toolbar turns to casino
        // credits and the mode to FreeCredit.
        server.enqueue(MockResponse().setBody("""{"responseStatus":{}}"""))
        model.store.dispatch(GameViewActions.ChangePlayMode(PlayMode.Cash, PlayMode.FreeCredit, table))
        awaitOnMain("the credits toolbar") { model.state.value.toolbarType == ToolbarType.CASINO_CREDITS }
        server.takeRequest().let {
            assertEquals("/usersessions/v1/playmodechange", it.path)
            // The change request carries the target mode under the PlayMode key.
            assertEquals("FreeCredit", JsonParser.parseString(it.body.readUtf8()).asJsonObject["PlayMode"].asString)
        }
        assertEquals(PlayMode.FreeCredit, model.state.value.playMode)

        // A 500 on the way back to cash goes to handleChangePlayModeFailure, whose third argument
        // names the game and its guid, and it also closes the game and returns the manager to
        // Idle.
        server.enqueue(MockResponse().setResponseCode(500))
        model.store.dispatch(GameViewActions.ChangePlayMode(PlayMode.FreeCredit, PlayMode.Cash, table))
        awaitOnMain("the failure") { glgw.named("handleChangePlayModeFailure").isNotEmpty() }
        assertEquals("Game Mode Switch failed for: GameName: Blackjack g1 Guid: g1", glgw.named("handleChangePlayModeFailure").single()[2])
        assertEquals(1, glgw.named("closeNativeGameView").size)
        assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
    }

    @Test
    fun optingInToTheJackpotInGameSendsTheSessionAndAFailureShowsTheOptInError() {
        playTable()
        // A reply with playMode Jackpot puts the view model into Jackpot mode; the request body
        // holds only the session id set up in playTable.
        server.enqueue(MockResponse().setBody("""{"playMode":"Jackpot"}"""))
        model.store.dispatch(GameViewActions.OptInToPCJPGame)
        awaitOnMain("jackpot mode") { model.state.value.playMode == PlayMode.Jackpot }
        server.takeRequest().let {
            assertEquals("/casino/games/v1/playmodechange/mobile/optin", it.path)
            assertEquals("""{"PublicClientSessionId":"pcs-9"}""", it.body.readUtf8())
        }

        // A 503 shows an alert with a fixed title and message, and the opt button's loading flag
        // must clear afterwards.
        server.enqueue(MockResponse().setResponseCode(503))
        model.store.dispatch(GameViewActions.OptInToPCJPGame)
        awaitOnMain("the error") { glgw.named("showErrorAlert").isNotEmpty() }
        assertEquals(listOf("Error", "We could not opt you in to the jackpot. Please try again."), glgw.named("showErrorAlert").single())
        awaitOnMain("the button") { !model.state.value.pcjpOptButtonLoading }
    }

    @Test
    fun aLiveDealerTableSwitchMovesTheSessionToTheNewTableAndAFailedSwitchFallsBackToARelaunch() {
        val next = testGame("g2").copy(providerGameId = "t2")
        // The switch looks t2 up in nativeTables, so it is placed there before the dispatch.
        nativeTables = mapOf("t2" to next)
        playTable()
        server.enqueue(MockResponse().setBody("""{"playMode":"Cash"}"""))

        model.store.dispatch(GameViewActions.HandleLiveDealerTableSwitch("t2"))
        // requestCount counts every request the server received, the launch already taken
        // included, so 2 means the switch request arrived.
        awaitOnMain("the switch") { server.requestCount == 2 }

        val request = server.takeRequest()
        assertEquals("/casino/games/v1/playmodechange/mobile/gameswitch", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The switch body names the new game, its provider table id, its provider and the current
        // session id.
        assertEquals(listOf("g2", "t2", "Evolution", "pcs-9"),
            listOf("GameGuid", "ProviderGameId", "Provider", "PublicClientSessionId").map { body[it].asString })
        // Once the switch succeeds the view model's playable game is the new table.
        assertEquals(next, model.state.value.playableGame?.game)
        // The table the game is already on is not switched to again.
        model.store.dispatch(GameViewActions.HandleLiveDealerTableSwitch("t2"))
        assertEquals(2, server.requestCount)

        // Switching back to t1 with a 500 reply falls back to a relaunch, announced by a single
        // toast.
        nativeTables = mapOf("t1" to table)
        server.enqueue(MockResponse().setResponseCode(500))
        model.store.dispatch(GameViewActions.HandleLiveDealerTableSwitch("t1"))
        awaitOnMain("the relaunch toast") { glgw.named("showToast").isNotEmpty() }
        assertEquals("Something went wrong with your game. Relaunching.", glgw.named("showToast").single()[0])
    }

    @Test
    fun depositButtonsAndAnInsufficientFundsEventOpenTheDepositFlowForTheGame() {
        playTable()
        // The toolbar deposit tap reaches onInGameDepositButtonClicked with the game and a null
        // second argument, checked without waiting.
        model.store.dispatch(GameViewActions.HandleInGameDepositButtonClick(table, null, "Toolbar deposit"))
        assertEquals(listOf(table, null), glgw.named("onInGameDepositButtonClicked").single())

        // An InsufficientFunds event on the notifications channel opens the deposit view unasked,
        // with the INSUFFICIENT_FUNDS flow type as fourth argument; only the first four arguments
        // are checked.
        graph.pusher.messages.tryEmit(PusherMessage("{}", "casino-notifications-u1", "InsufficientFunds"))
        awaitOnMain("the deposit view") { glgw.named("openDepositView").isNotEmpty() }
        val deposit = glgw.named("openDepositView").single()
        assertEquals(listOf(table, null, "Deposit view automatically shown", DepositFlowType.INSUFFICIENT_FUNDS), deposit.subList(0, 4))

        // The balance button with the insufficient-funds flag set opens the financial center web
        // view once.
        model.store.dispatch(GameViewActions.HandleBalanceButtonClick(isInsufficientFundsTipDebitPusher = true))
        assertEquals(1, glgw.named("openFinancialCenterWebView").size)
    }

    @Test
    fun aPlayModeSwitchNotificationForTheSessionEndsCreditsPlayInCashAndOneForAnotherSessionIsAFailedSwitch() {
        // The FreeCredit launch reply starts the game in credits mode.
        playTable(playMode = "FreeCredit")
        assertEquals(ToolbarType.CASINO_CREDITS, model.state.value.toolbarType)

        // A notification carrying this game's guid and this session's id with playMode Cash moves
        // play to cash, brings back the cash-and-demo toolbar and fetches casino credits once.
        graph.pusher.messages.tryEmit(PusherMessage("""{"gameGuid":"g1","publicClientSessionId":"pcs-9","playMode":"Cash"}""",
            "casino-notifications-u1", "PlayModeSwitchNotification"))
        awaitOnMain("cash mode") { model.state.value.playMode == PlayMode.Cash && creditFetches.get() == 1 }
        assertEquals(ToolbarType.CASH_AND_DEMO, model.state.value.toolbarType)

        // The same notification for another session id is tracked as a failed Game Mode Switch and
        // fetches no credits.
        graph.pusher.messages.tryEmit(PusherMessage("""{"gameGuid":"g1","publicClientSessionId":"pcs-other","playMode":"Cash"}""",
            "casino-notifications-u1", "PlayModeSwitchNotification"))
        awaitOnMain("the failed switch") { tracked.any { it["Text"] == "Failed" } }
        assertEquals("Game Mode Switch", tracked.last { it["Text"] == "Failed" }["dk_etsdk_event"])
        assertEquals(1, creditFetches.get())
    }

    @Test
    fun theGameViewShowsTheLaunchedGamesPageAndAJackpotErrorSheetWhoseReturnButtonEndsTheGame() {
        // A JackpotListViewModel, built with the generated factory's newInstance over the same
        // jackpot store, is registered in the shared store before GameView is composed.
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = JackpotListViewModel_Factory.newInstance(
                fake(), fake<MultiJackpotRepository> { name, _ -> if (name == "getStore") multiJackpotStore else MutableSharedFlow<Any?>() },
                RuntimeEnvironment.getApplication(), fake(), casinoGate(TestGate()), graph.gameData, fake(), fake()) as T
        })[JackpotListViewModel::class.java]
        // Robolectric creates and starts a plain ComponentActivity to host the composition.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The owner gives GameView the same viewModels store that holds both view models.
        activity.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides object : ViewModelStoreOwner {
            override val viewModelStore = viewModels }) { GameView(model) } }
        // Every WebView in the activity's window, found by walking its view tree with views.
        fun webViews() = views(activity.window.decorView).filterIsInstance<WebView>()
        // Nothing to show until the launch gives the game's address.
        assertEquals(emptyList<WebView>(), webViews())

        playTable()
        awaitOnMain("the game's page") { webViews().isNotEmpty() }
        // An Evolution table is framed in a page of the app's own, which carries the table's client script.
        assertTrue("src=\" https://games.example/g1 \"" in shadowOf(webViews().single()).lastLoadDataWithBaseURL.data)

        // Jackpot error data with NOT_OPTED_IN_ERROR opens the error sheet as a dialog.
        model.store.dispatch(GameViewActions.UpdateJackpotErrorModalData(true, JackpotErrorModalDescription.NOT_OPTED_IN_ERROR))
        awaitOnMain("the error sheet") { ShadowDialog.getLatestDialog() != null }
        // The sheet's Compose root is the single ViewRootForTest in the dialog's window, and its
        // semantics tree holds the texts and click targets read below.
        val sheet = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ViewRootForTest>().single().semanticsOwner.rootSemanticsNode
        assertEquals(listOf("Jackpot Unavailable", "Opt in to a jackpot to play for it.", "CONTINUE", "RETURN TO LOBBY"), sheet.all().flatMap { it.texts() })
        // The activity's own window shows Jackpots Unavailable while the sheet is open.
        assertTrue("Jackpots Unavailable" in composeRoot(activity).all().flatMap { it.texts() })
        // Clicking the one clickable node whose subtree holds RETURN TO LOBBY must close the game
        // once.
        sheet.clickables().single { node -> "RETURN TO LOBBY" in node.all().flatMap { it.texts() } }.click()
        assertEquals(1, glgw.named("closeNativeGameView").size)
    }

    /**
     * Lists a view and all its descendants depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
