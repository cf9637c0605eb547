/*
 * Checks the search view model, built by its own ViewModelProvider factory over a TestGameData
 * cache seeded with four games, while fakes record tracking names and launch or info calls as
 * strings. Search text is matched only after it has stayed unchanged for 500 ms of main-looper
 * time, which the tests advance with `waitMs`. The first test covers the debounce, the result
 * order, the not-found banner and the empty query. The second covers suggestion order, game and
 * info taps with their query, and the reset on collapse and back.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.viewmodels.CasinoGameSearchViewModel
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.TestGameData
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.fake
import com.jalvolia.xit.gaming.casino.game
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's CasinoGameSearchViewModel with its SearchViewEnvironment, as the component builds them, over the game cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoGameSearchViewModelCompatTest {
    /**
     * The cache must be filled before `viewModel` is created, because the factory receives this
     * same `gameData` instance and field initializers run top to bottom.
     */
    private val gameData = TestGameData().apply {
        store.dispatch(GameDataActions.AddGamesToCache(listOf(
            game("g1", "Mega Slots", "JalvoLia"), game("g2", "Slots Royale", "JalvoLia"),
            game("g3", "Zeus Slots", "NetEnt"), game("g4", "Blackjack"),
        )))
    }
    /**
     * Each tracking call adds its method name, except `trackEventWithPing`, which adds its first
     * argument instead.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Both recording fakes below add to this one list, so its order shows the order in which
     * launches and info modals were requested.
     */
    private val calls = mutableListOf<String>()
    private val viewModels = ViewModelStore()
    /**
     * `ViewModelProvider.get` creates the view model right away, while the fields are being
     * initialized, so every field it reads must be declared above this line.
     */
    private val viewModel = ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = CasinoGameSearchViewModel(
            fake { name, args -> tracked += if (name == "trackEventWithPing") "${args[0]}" else name; null },
            fake { name, args -> calls += "$name ${(args[0] as Game).name} ${args[1]} ${args[2]} ${args[3]}"; null },
            gameData,
            fake { name, args -> calls += "$name ${(args[0] as Game).name} ${(args[1] as Map<*, *>).keys.sortedBy { "$it" }} ${args[1].let { it as Map<*, *> }["searchQuery"]} ${args[2]}"; null },
            SearchViewEnvironmentFactory(TrackingCoordinator(), DeeplinkDispatcher(RuntimeEnvironment.getApplication()), gameData),
        ) as T
    })[CasinoGameSearchViewModel::class.java]
    /**
     * Every test dispatches to and reads from this store, so all assertions see the state the view
     * model holds.
     */
    private val store = viewModel.store

    /**
     * Clearing the store calls `onCleared` on the view model, ending its work before the next test
     * builds a new one.
     */
    @After
    fun tearDown() = viewModels.clear()

    /**
     * Moves the paused main looper's clock forward by `ms` and runs every task due by then, so a
     * debounce delay passes without real waiting.
     */
    private fun waitMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theLastTextTypedIsMatchedAgainstCachedNamesIgnoringCaseOtherProvidersFirstEachByName() {
        // "black" is replaced 200 ms later, before its 500 ms delay ends, so it is never searched.
        store.dispatch(CasinoGameSearchActions.UpdateSearchText("black"))
        waitMs(200)
        store.dispatch(CasinoGameSearchActions.UpdateSearchText("SLOT"))
        // At 499 ms after "SLOT" the state is still Loading, so the delay is counted from the last
        // text typed, not the first.
        waitMs(499)
        assertEquals(LoadingState.Loading, store.state.loadingState)
        assertEquals("SLOT", store.state.searchText)

        waitMs(1)
        // "SLOT" matches the three names containing "Slots" regardless of case. The NetEnt game
        // comes first, followed by the two JalvoLia games in name order.
        assertEquals(listOf("Zeus Slots", "Mega Slots", "Slots Royale"), store.state.searchResults.map { it.name })
        assertEquals(LoadingState.Success, store.state.loadingState)

        store.dispatch(CasinoGameSearchActions.UpdateSearchText("poker"))
        waitMs(500)
        // A query with no cached match ends in NotFound, shows the banner and clears any earlier
        // results.
        assertEquals(LoadingState.NotFound, store.state.loadingState)
        assertTrue(store.state.isNoResultsBannerVisible)
        assertTrue(store.state.searchResults.isEmpty())

        store.dispatch(CasinoGameSearchActions.UpdateSearchText(""))
        waitMs(500)
        // An empty query ends in Success with the banner hidden, not in NotFound.
        assertEquals(LoadingState.Success, store.state.loadingState)
        assertFalse(store.state.isNoResultsBannerVisible)
    }

    @Test
    fun suggestionsKeepTheirOrderAndATapLaunchesOrShowsTheCachedGameWithTheQuery() {
        // Ids keep the order given, and "gone", which is not in the cache, is dropped without an
        // error.
        store.dispatch(CasinoGameSearchActions.InitializeState(listOf("g3", "gone", "g1")))
        assertEquals(listOf("Zeus Slots", "Mega Slots"), store.state.suggestedGames.map { it.name })

        // The launch call gets the caller's map plus `CasinoGameLaunchInstanceGuid` and
        // `searchQuery` keys. The tap on "gone" makes no call at all.
        store.dispatch(CasinoGameSearchActions.GameClicked("g1", "mega", mapOf("Rank" to 2)))
        store.dispatch(CasinoGameSearchActions.GameClicked("gone", "mega"))
        store.dispatch(CasinoGameSearchActions.GameInfoClicked("g4", "jack"))

        // Keys are sorted by the recording fake, so the bracketed list does not depend on map
        // order.
        assertEquals(listOf(
            "launchGame Mega Slots [CasinoGameLaunchInstanceGuid, Rank, searchQuery] mega Native Search - game icon tapped",
            "showGameInfoModal Blackjack Native Search - game info icon tapped null {searchQuery=jack}",
        ), calls)
        // Three tracking events in total were recorded over the dispatches so far.
        assertEquals(3, tracked.size)

        // Collapsing and then pressing back returns the search to NotStarted with the text
        // cleared.
        store.dispatch(CasinoGameSearchActions.IsSearchViewExpanded(false))
        store.dispatch(CasinoGameSearchActions.BackPressed)
        assertFalse(store.state.isExpanded)
        assertEquals(LoadingState.NotStarted, store.state.loadingState)
        assertEquals("", store.state.searchText)
    }
}
