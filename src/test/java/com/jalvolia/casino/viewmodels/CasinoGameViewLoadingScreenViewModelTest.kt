/*
 * Checks that the loading overlay's shouldShow follows the game launch manager from a
 * GameFlowGraph. It is on while a cash launch waits on the server, off once dismissed, and never
 * on for a slider launch. The graph's fake answers the playspan key with a fixed value and reports
 * the location check as passed at once. A launch therefore reaches the server step, where the
 * MockWebServer has nothing queued.
 */
package com.jalvolia.casino.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.viewModel
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.casino.core.testGame
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J16, the loading overlay: the app's CasinoGameViewLoadingScreenViewModel over the launch pipeline (GameLaunchManagerImpl, Lisa on a MockWebServer). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoGameViewLoadingScreenViewModelTest {
    private val graph = GameFlowGraph(MockWebServer()) { name, args ->
        when (name) {
            "getPlayspanKey" -> "ps-1"
            "checkLocationAndPermission" -> @Suppress("UNCHECKED_CAST")
                (args[0] as (Boolean, String, Map<String, String>) -> Unit)(true, "", emptyMap())
            else -> Unit
        }
    }
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        // The view models are cleared before the graph that serves them is closed.
        viewModels.clear()
        graph.close()
    }

    @Test
    fun theOverlayShowsWhileACashLaunchIsPendingAndDismissingItEndsTheLaunch() {
        val manager = graph.manager()
        val viewModel = viewModels.viewModel { CasinoGameViewLoadingScreenViewModel_Factory.newInstance(manager) }
        // A fresh view model starts hidden, before any launch.
        assertFalse(viewModel.store.state.shouldShow)

        manager.launchCashOnlyGame(testGame(), mapOf("Source" to "Lobby")) // Lisa has not answered yet
        awaitOnMain("the overlay") { viewModel.store.state.shouldShow }

        viewModel.loadingScreenDismissed()
        awaitOnMain("the overlay to close") { !viewModel.store.state.shouldShow }
        // Dismissing also resets the manager's launch status to Idle.
        assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
    }

    @Test
    fun aSliderLaunchKeepsTheOverlayHidden() {
        val manager = graph.manager()
        val viewModel = viewModels.viewModel { CasinoGameViewLoadingScreenViewModel_Factory.newInstance(manager) }

        manager.launchSliderGame(testGame(), mapOf("Source" to "Slider"), "slider-1")
        // Waits until the manager reports a launch under way, then runs pending main-looper work
        // so any overlay update has arrived before the check.
        awaitOnMain("the slider launch") { !manager.state.value.status.canLaunchGame() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.store.state.shouldShow)
    }
}
