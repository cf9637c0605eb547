/*
 * Builds the screen-track view model from the app's module providers over a real
 * TrackingCoordinator. The coordinator's only registered manager copies each OmnomEvent's
 * properties into tracked, so the tests read exactly what was sent. The lobby-instance guid lives
 * on the shared LobbyLoadAnalyticsBuilder object, so it is saved when each test instance is built
 * and restored in tearDown. Tracking happens asynchronously, so awaitOnMain polls until the
 * expected event has arrived.
 */
package com.jalvolia.casino.core.viewmodels

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.createGraph
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.casino.di.AppModule
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** J12: screen tracking through CasinoScreenTrackViewModel as the component builds it, on the app's CasinoTrackingCoordinator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoScreenTrackViewModelTest {
    /**
     * The list is thread-safe because events can be delivered off the test thread while the test
     * reads them.
     */
    private val tracked = CopyOnWriteArrayList<Map<String, Any>>()
    private val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager {
            // The cast means any event that is not an OmnomEvent fails the test with a
            // ClassCastException.
            override fun trackEvent(event: Event) { tracked += (event as OmnomEvent).props }
        })
    }
    /**
     * The property can be set directly, as the first test does, but its backing field is reached
     * by reflection. This lets the raw value be saved and put back.
     */
    private val guidField = CasinoFeatureAnalyticsBuilder::class.java.getDeclaredField("casinoLobbyInstanceGuid").apply { isAccessible = true }
    /**
     * JUnit builds a new instance for each test, so this captures the value as it was before that
     * test.
     */
    private val guidBefore = guidField.get(LobbyLoadAnalyticsBuilder)
    private val store = ViewModelStore()
    /**
     * Putting the model in the store lets store.clear() in tearDown clear it, which ends work
     * still running in its viewModelScope.
     */
    private val model = CasinoScreenTrackViewModel_Factory.newInstance(
        CasinoCoreModule.providesCasinoTrackingCoordinator(tracking), AppModule.providesLobbyLoadAnalyticsBuilder())
        .also { store.put("track", it) }

    @After
    fun tearDown() {
        store.clear()
        guidField.set(LobbyLoadAnalyticsBuilder, guidBefore)
    }

    /**
     * Holds the Page property of each tracked event, in arrival order.
     */
    private fun pages() = tracked.map { it["Page"] }

    @Test
    fun aScreenIsTrackedWithItsPageLobbyInstanceAndPing() {
        LobbyLoadAnalyticsBuilder.casinoLobbyInstanceGuid = "lobby-1"
        model.trackStandaloneScreen("casino_home")
        awaitOnMain("the screen event") { tracked.isNotEmpty() }
        val event = tracked.single()
        // Checks the event type, the page and the lobby guid set just above, in one list.
        assertEquals(listOf("Screen", "casino_home", "lobby-1"), listOf(event["dk_etsdk_event"], event["Page"], event["CasinoLobbyInstanceGuid"]))
        // Only the presence of PingTimeMs is checked, because its value varies. The key set is the
        // failure message.
        assertTrue(event.keys.toString(), "PingTimeMs" in event.keys)
    }

    @Test
    fun startedScreensAndDialogsOfTheNavHostAreTrackedByRouteWithoutQuery() {
        // A RESUMED owner lets the controller's back-stack entries reach their started state. The
        // test counts only started screens.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            setLifecycleOwner(owner)
            // Both navigators must be registered before graph is set, because composable and
            // dialog destinations each need their own navigator.
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
            graph = createGraph(startDestination = "casino_home") {
                composable("casino_home") {}
                dialog("jackpot_terms/{guid}?source={source}") {}
            }
        }
        // The start destination casino_home is tracked as soon as observation begins.
        model.observeScreenEvents("LobbyNav", controller)
        awaitOnMain("the home screen") { "casino_home" in pages() }
        // The arguments j-1 and tile are filled in. The tracked page is the route pattern with its
        // query part dropped: "jackpot_terms/{guid}?source={source}" becomes
        // "jackpot_terms/{guid}".
        controller.navigate("jackpot_terms/j-1?source=tile")
        awaitOnMain("the terms dialog") { "jackpot_terms/{guid}" in pages() }
        // The exact list shows one event per destination, with no repeat of casino_home when the
        // dialog opens.
        assertEquals(listOf("casino_home", "jackpot_terms/{guid}"), pages())
    }
}
