/*
 * Checks the Compose bridge to the redux stores. StoreProvider and MultiStoreProvider put stores
 * into composition locals, rememberDispatch and rememberSelectedState read them back, and a
 * composable recomposes when its selected slice changes. The first test drives a bare casino-spins
 * store from inside composition. The second builds the game-data repository on its own
 * single-thread dispatcher, renders a real GameCell and pushes a pot amount change through the
 * app's Firebase handler. Both tests idle or wait on the main looper, since composition runs there
 * under Robolectric.
 */
package com.jalvolia.xit.gaming.core.redux

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.rememberCoroutineScope
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.casino.core.di.providers.FirebaseEventHandler_Factory
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.texts
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import com.jalvolia.xit.gaming.casino.redux.casinospins.action.CasinoSpinsActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.reducers.casinoSpinsReducer
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreProviderTest {
    @Test
    fun aProvidedStoreIsReadAndDispatchedToFromCompositionAndItsSelectedStateFollowsIt() {
        val store = createStore(casinoSpinsReducer(), CasinoSpinsState())
        // Records the selected value on every composition, so its order shows how the badge
        // changed.
        val badges = mutableListOf<Boolean>()
        // Set during composition, so it stays null until the first composition has run.
        var dispatch: ((Action) -> Unit)? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // As a game tile reads its casino-spins badge.
        activity.setContent {
            StoreProvider(LocalCasinoSpinsStore, store) {
                dispatch = rememberDispatch(LocalCasinoSpinsStore)
                val badge = rememberSelectedState(LocalCasinoSpinsStore, { it.gameIdsWithCasinoSpins.contains("g1") }, rememberCoroutineScope())
                badges += badge.value
            }
        }
        // Idling runs the first composition; before it, dispatch is still null and the !! below
        // would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        dispatch!!(CasinoSpinsActions.AddCasinoSpinGuidsToCache(hashSetOf("g1")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(setOf("g1"), store.state.gameIdsWithCasinoSpins)
        // distinct collapses repeated recompositions: false then true means the badge started
        // unset and flipped after the dispatch, and the last value is the settled one.
        assertEquals(listOf(false, true), badges.distinct())
        assertEquals(true, badges.last())
    }

    @Test
    fun aTilesJackpotBannerFollowsAPotAmountEventThatChangesTheCachedPotInPlace() {
        // The repository is handed this single-thread dispatcher, and closing it at the end shuts
        // its executor down.
        val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // Every isEnabled check reads false, for both the environment factory and the repository.
        val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
        val gameData = GameDataRepositoryImpl_Factory.newInstance(
            GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), loop)
        // The cached game g1 carries jackpot jp1, whose only pot p1 holds 100.0, which the test
        // expects the tile's banner to show as $100.
        gameData.store.dispatch(GameDataActions.AddGamesToCache(listOf(testGame(jackpotId = "jp1"))))
        gameData.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(JalvoLiaJackpot(id = "jp1", isAutoOptIn = false,
            contributionValue = 0.1, playerContributionPct = 1.0, pots = listOf(Pot("p1", 100.0, "Grand", null, null))))))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MultiStoreProvider(KeyedStore(LocalGameDataStore, gameData.store),
                KeyedStore(LocalMultiJackpotStore, createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState())),
                KeyedStore(LocalCasinoSpinsStore, createStore(casinoSpinsReducer(), CasinoSpinsState()))) {
                GameCell(guid = "g1", onClick = {}, onInfoClick = {})
            }
        }
        // Collects the text of every node under the activity's compose root, read afresh on each
        // check.
        fun texts() = composeRoot(activity).all().flatMap { it.texts() }
        awaitOnMain("the banner") { "\$100" in texts() }

        // The app's Firebase handler sets the pot's new amount; the cache's 3 s tick sends the state on.
        FirebaseEventHandler_Factory.newInstance(gameData).listenForPotAmountChangedEvent(PotAmountChangedEvents("jp1", "p1", 2500f))
        // 2500f is expected as $2,500: a thousands separator and no decimals.
        awaitOnMain("the new amount") { "\$2,500" in texts() }
        loop.close()
    }
}
