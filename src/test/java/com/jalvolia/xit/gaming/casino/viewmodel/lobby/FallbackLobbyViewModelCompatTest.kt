/*
 * Checks the fallback lobby view model built from SdkModule's repository and environment
 * providers, with the repository talking to a MockWebServer. Loading first fetches the menu list,
 * picks the menu named SportsbookWithEvolutionLobby whose operator id matches the current operator
 * (1 in these answers), then fetches that menu's categories and shows the first category's games.
 * Responses are enqueued in request order, and `idleUntil` runs the main looper until the state
 * settles. The other tests cover a missing menu, an unreadable body and a 500 response, which all
 * end loading with an empty list, and an empty category list, which must not throw.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.Operator
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.casino.viewmodels.CasinoFallbackLobbyViewModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.fake
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action.FallbackLobbyActions
import com.jalvolia.xit.gaming.casino.service
import kotlinx.coroutines.job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's CasinoFallbackLobbyViewModel built as the component builds it (SdkModule's repository and environment factory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FallbackLobbyViewModelCompatTest {
    /**
     * Each test enqueues its answers before creating a view model, because loading starts as soon
     * as the view model is built.
     */
    private val server = MockWebServer()
    /**
     * Records each modal request as its name, the game's name and the next two arguments.
     */
    private val modals = mutableListOf<String>()
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        // The view models are cleared before the server is shut down, so their work ends before
        // their requests would fail.
        viewModels.clear()
        server.shutdown()
    }

    /**
     * `ViewModelProvider` returns the instance already stored for this class, so a second call
     * gives a new view model only after `viewModels.clear()`.
     */
    private fun viewModel(): CasinoFallbackLobbyViewModel {
        // The operator fake answers only `getOperator`. Any other call throws, so an unexpected
        // use of it fails the test.
        val factory = SdkModule.providesFallbackLobbyEnvironmentFactory(
            SdkModule.providesFallbackLobbyRepository(server.service()),
            fake { name, args -> modals += "$name ${(args[0] as Game).name} ${args[1]} ${args[2]}"; null },
            fake { name, _ -> if (name == "getOperator") Operator.JalvoLia else throw UnsupportedOperationException(name) },
        )
        return ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = CasinoFallbackLobbyViewModel(factory) as T
        })[CasinoFallbackLobbyViewModel::class.java]
    }

    /**
     * Loading finishes on other threads, so this loop drains the main looper, sleeps 5 ms for
     * background work, and fails with "timed out" after 20 s of wall time.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theFallbackLobbyShowsTheFirstCategoryOfThisOperatorsEvolutionMenuAndATapOpensTheGameInfo() {
        // Menu 7 has the right name but operator 2, and menu 8 has operator 1 but the wrong name,
        // so only menu 9 matches.
        server.enqueue(MockResponse().setBody("""{"Menus":[
            {"MenuId":7,"Name":"SportsbookWithEvolutionLobby","Operator":{"Name":"GNOG","Id":2}},
            {"MenuId":8,"Name":"CasinoLobby","Operator":{"Name":"DK","Id":1}},
            {"MenuId":9,"Name":"SportsbookWithEvolutionLobby","Operator":{"Name":"DK","Id":1}}]}"""))
        // Only the first category's two games should appear. "Not Shown" in the second category
        // must not.
        server.enqueue(MockResponse().setBody("""{"Categories":[
            {"Name":"Evolution","Games":[{"GameGuid":"g1","GameName":"Lightning Roulette","Provider":"Evolution"},{"GameGuid":"g2","GameName":"Crazy Time"}]},
            {"Name":"Other","Games":[{"GameGuid":"g3","GameName":"Not Shown"}]}]}"""))
        val store = viewModel().store

        idleUntil { store.state.fallbackLobbyGames!!.isNotEmpty() }

        // `takeRequest` returns requests in the order they were sent: first the active menus, then
        // menu 9's categories with the query parameters shown.
        assertEquals("/api/api/v1/menus?IsActive=true", server.takeRequest().path)
        assertEquals("/api/api/v4/menus/9/categories?ClientType=MOBILE&Vector=&Dynamic=true&IsActive=true&RemoveAppleNonCompliantGames=",
            server.takeRequest().path)
        assertEquals(listOf("Lightning Roulette", "Crazy Time"), store.state.fallbackLobbyGames!!.map { it.name })
        assertFalse(store.state.isLoading)

        // Tapping the second game passes it on with a fixed context string, and the third argument
        // is null.
        store.dispatch(FallbackLobbyActions.ShowGameInfoModal(store.state.fallbackLobbyGames!![1]))
        assertEquals(listOf("showGameInfoModal Crazy Time Fallback Lobby - game icon clicked null"), modals)
    }

    @Test
    fun noEvolutionMenuForThisOperatorAnUnreadableAnswerOrAServerErrorEndsLoadingWithNoGames() {
        // The only menu belongs to operator 2, so no categories request follows and the lobby
        // stays empty.
        server.enqueue(MockResponse().setBody("""{"Menus":[{"MenuId":7,"Name":"SportsbookWithEvolutionLobby","Operator":{"Name":"GNOG","Id":2}}]}"""))
        val first = viewModel().store
        idleUntil { !first.state.isLoading }
        assertTrue(first.state.fallbackLobbyGames!!.isEmpty())

        // Clearing the store lets the next `viewModel()` call build a fresh instance that fetches
        // again.
        viewModels.clear()
        server.enqueue(MockResponse().setBody("Down for maintenance"))
        val second = viewModel().store
        idleUntil { !second.state.isLoading }
        assertTrue(second.state.fallbackLobbyGames!!.isEmpty())

        viewModels.clear()
        server.enqueue(MockResponse().setResponseCode(500))
        val third = viewModel().store
        idleUntil { !third.state.isLoading }
        assertTrue(third.state.fallbackLobbyGames!!.isEmpty())
        // Three requests in total means each of the three view models made only its menu request.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun anEvolutionMenuWithNoCategoriesShowsAnEmptyLobbyRatherThanCrashingTheApp() {
        // This menu's operator has an `Id` but no `Name`, and it still matches.
        server.enqueue(MockResponse().setBody("""{"Menus":[{"MenuId":9,"Name":"SportsbookWithEvolutionLobby","Operator":{"Id":1}}]}"""))
        // An empty category list leaves no first category to take games from.
        server.enqueue(MockResponse().setBody("""{"Categories":[]}"""))
        // On a device an exception left in viewModelScope reaches the main thread's uncaught-exception handler and ends the app.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // Reading the handler returns the thread group when none was set, so `previous` becomes
        // null in that case and restoring it leaves no handler behind.
        val previous = thread.uncaughtExceptionHandler.takeIf { it !== thread.threadGroup }
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val viewModel = viewModel()
            // The loop waits until both requests are made and no child coroutine remains in
            // `viewModelScope`, so any exception would already have reached the handler.
            idleUntil { server.requestCount == 2 && viewModel.viewModelScope.coroutineContext.job.children.none() }
            assertTrue(viewModel.store.state.fallbackLobbyGames!!.isEmpty())
            assertFalse(viewModel.store.state.isLoading)
        } finally {
            // The handler is restored even if an assertion fails, so later tests run with the
            // thread's usual handler.
            thread.uncaughtExceptionHandler = previous
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
