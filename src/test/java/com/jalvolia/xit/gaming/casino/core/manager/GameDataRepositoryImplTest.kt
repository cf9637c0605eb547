/*
 * Builds GameDataRepositoryImpl through its generated factory with fake flags, app config and
 * Firebase setup, drives it only by dispatching actions to its store, and checks the Firebase
 * calls recorded in firebase and the resulting state. Firebase events are fed back through a
 * FirebaseEventHandler made on the same repository. Setup finishes on the loop thread, so tests
 * poll with awaitOnMain before asserting.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import android.app.Application
import com.jalvolia.casino.core.di.providers.FirebaseEventHandler_Factory
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.FeaturedJackpotWidgetModel
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The single-level jackpot cache and its Firebase observers (J27), built as the app's component builds GameDataRepositoryImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameDataRepositoryImplTest {
    /**
     * The repository's dispatcher, shared by every repository a test builds and closed in
     * tearDown.
     */
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * One recorder for all repositories in a test; the second test clears it between checks.
     */
    private val firebase = Calls()

    private fun repository(vararg enabled: FeatureFlag, threshold: String = ""): GameDataRepository {
        // isEnabled is true only for the flags passed in; the threshold flag answers threshold,
        // and any other string flag answers "".
        val flags = fake<FeatureFlagProvider> { name, args ->
            if (name == "isEnabled") args[0] in enabled else if (args[0] == FeatureFlag.FeaturedJPWidget_Threshold) threshold else "" }
        // The setup reports success at once so initialization can go on; calls are recorded in
        // firebase and answered null except for the initialization flow.
        val setup = fake<FirebaseSetupProvider>(firebase) { name, _ ->
            if (name == "getFirebaseInitializationFlow") flowOf(FirebaseSetupStatus.Succeeded) else null }
        // App version 5.0.0 is what minAppVersion is checked against in the featured-jackpot test.
        return GameDataRepositoryImpl_Factory.newInstance(GameDataEnvironmentFactory(setup, flags), flags,
            fake<AppConfigProvider> { name, _ -> if (name == "getAppVersion") "5.0.0" else null }, loop)
    }

    /**
     * Listener paths are built from jackpotFbPath; for example "jackpots/jp1" gives
     * "jackpots/jp1/status" and, for pot p1, "jackpots/jp1/pots/p1/state".
     */
    private fun jackpot(id: String) = JalvoLiaJackpot(id = id, isAutoOptIn = false, contributionValue = 0.1,
        playerContributionPct = 1.0, jackpotFbPath = "jackpots/$id", pots = listOf(Pot("p1", 100.0, "Grand", null, null)))

    @After
    fun tearDown() = loop.close()

    @Test
    fun lobbyJackpotsGetFirebaseListenersAndTheirEventsReachTheCacheAndTheFlows() = runBlocking {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled)
        val events = FirebaseEventHandler_Factory.newInstance(repository)
        // The jackpot is cached before setup so that setup finds it and adds its listeners.
        repository.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(jackpot("jp1"))))

        repository.store.dispatch(GameDataActions.SetupFirebaseEvents("jwt-1", "lobby/matches"))
        // Waits until initialization is marked done and no longer in progress.
        awaitOnMain("the listeners") { repository.store.state.run { hasFirebaseAlreadyBeenInitialized && !isFirebaseBeingInitialized } }

        assertEquals(listOf("jwt-1", "lobby/matches"), firebase.named("initializeFirebaseJackpots").single())
        assertEquals(listOf("jackpots/jp1/status", "jp1"), firebase.named("listenForJackpotStatusChangedEvent").single())
        assertEquals(listOf("jackpots/jp1/winDetails", "jp1"), firebase.named("listenForJackpotWonEvent").single())
        assertEquals(listOf("jackpots/jp1/pots/p1/state", "jp1", "p1"), firebase.named("listenForPotAmountChangedEvent").single())

        // The event carries a Float; the cache holds the amount as a Double.
        events.listenForPotAmountChangedEvent(PotAmountChangedEvents("jp1", "p1", 2500f))
        assertEquals(2500.0, repository.getJalvoliaJackpot("jp1")!!.pots!!.single().amount)

        // Unconfined async runs each collector until it suspends in first(), so both are
        // collecting before the events are sent.
        val collectors = CoroutineScope(Dispatchers.Unconfined)
        val win = collectors.async { repository.jackpotWinFlow.first() }
        val inactive = collectors.async { repository.jackpotInactiveFlow.first() }
        events.listenForJackpotWonEvent(JackpotWonEvents("jp1", "player-1", "p1", 2500f))
        events.listenForJackpotStatusChangedEvent(JackpotStatusChangedEvents("jp1", "inactive", "Expired"))
        // Fails the test if either flow gives nothing within 20 seconds.
        withTimeout(20_000) {
            assertEquals(listOf("jp1", "player-1", 2500.0, "p1"), win.await()!!.run { listOf(jackpotId, playerId, amount, potId) })
            assertEquals("jp1", inactive.await()!!.jackpotId)
        }
        // An INACTIVE status takes the jackpot out of the cache.
        assertNull(repository.getJalvoliaJackpot("jp1"))
    }

    @Test
    fun onceInitializedOnlyNewJackpotsGetListenersAndTheMultiJackpotPathOrAMissingTokenStartsNothing() {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled)
        repository.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(jackpot("jp1"))))
        repository.store.dispatch(GameDataActions.SetupFirebaseEvents("jwt-1", "lobby/matches"))
        awaitOnMain("the first listeners") { repository.store.state.run { hasFirebaseAlreadyBeenInitialized && !isFirebaseBeingInitialized } }

        // jp1 comes again along with the new jp2.
        repository.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(jackpot("jp1"), jackpot("jp2"))))
        repository.store.dispatch(GameDataActions.SetupFirebaseEvents("jwt-2", "lobby/matches"))
        // A second setup with a new token does not initialize Firebase again.
        assertEquals(1, firebase.named("initializeFirebaseJackpots").size)
        // jp1 keeps its one listener, and only jp2 gets a new one.
        assertEquals(listOf("jp1", "jp2"), firebase.named("listenForJackpotStatusChangedEvent").map { it[1] })

        // Clears the shared recorder so the next check sees only the two repositories built below.
        firebase.clear()
        // With the multi-jackpot flag on, setup is expected to start nothing.
        repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled).store
            .dispatch(GameDataActions.SetupFirebaseEvents("jwt-1", "lobby/matches"))
        // A null token is expected to start nothing.
        repository(FeatureFlag.MJPG_JackpotsEnabled).store.dispatch(GameDataActions.SetupFirebaseEvents(null, "lobby/matches"))
        assertTrue(firebase.isEmpty())
    }

    @Test
    fun theFeaturedJackpotIsTheBiggestWithFourGamesThisAppVersionSupportsAndIsShownOnlyAboveTheThreshold() {
        // threshold is given as the string "1_000"; the test expects a 500 pot to be below it and
        // a 1500 pot to be above it.
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED, threshold = "1_000")
        fun pot(amount: Double) = listOf(Pot("p1", amount, "Grand", null, null))
        // jp1 has four games in the category; jp2 is bigger but needs app 10.0.0 (this is 5.0.0); jp3 is bigger but has three games.
        val games = (1..11).map { testGame("g$it", jackpotId = when { it <= 4 -> "jp1"; it <= 8 -> "jp2"; else -> "jp3" }) }
        // Eleven games: g1 to g4 in jp1, g5 to g8 in jp2, and g9 to g11 in jp3.
        repository.store.dispatch(GameDataActions.AddGamesToCache(games))
        repository.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(jackpot("jp1").copy(pots = pot(500.0)),
            jackpot("jp2").copy(pots = pot(9000.0), minAppVersion = "10.0.0"), jackpot("jp3").copy(pots = pot(8000.0)))))
        // Marks d1 as a category with a featured jackpot widget.
        repository.store.dispatch(GameDataActions.SaveFeaturedJackpotCategories(listOf("d1"), emptyList(),
            listOf(FeaturedJackpotWidgetModel(1, "d1", null))))
        // All eleven games are placed in d1, and the pick of jp1 is expected after this.
        repository.store.dispatch(GameDataActions.AddDynamicCategoryData(listOf(DynamicCategoryModel("d1", games.map { it.guid }))))

        // Under the threshold the pick is kept but no featured-jackpot widget is shown.
        awaitOnMain("the pick") { repository.store.state.run { dynamicCategoryIdToFeaturedJackpotID == mapOf("d1" to "jp1") && isFeaturedJPNoLongerAvailable } }

        // Raising jp1's pot from 500 to 1500 is expected to bring it above the threshold.
        FirebaseEventHandler_Factory.newInstance(repository).listenForPotAmountChangedEvent(PotAmountChangedEvents("jp1", "p1", 1500f))
        // The widget then counts as available, with d1 as the snackbar's category.
        awaitOnMain("the widget") { repository.store.state.run { !isFeaturedJPNoLongerAvailable && featuredJPSnackBarDynamicCategoryId == "d1" } }
    }
}
