/*
 * Builds a plain redux store whose Int state counts the actions that reach the reducer, enhanced
 * with the middleware list `StoreEnvironment` provides over a TrackingCoordinator and a
 * DeeplinkDispatcher. A tracking manager registered on the coordinator records every event. One
 * test checks that a webview deeplink action starts a VIEW intent and still reaches the reducer
 * exactly once. The other checks that plain and Braze trackable actions reach the tracker in order
 * and start no activity.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.braze.event.BrazeEvent
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction
import com.jalvolia.xit.gaming.core.redux.action.TrackableBrazeAction
import com.jalvolia.xit.gaming.core.redux.action.WebViewActions
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tracking and deeplink middlewares that the lobby, search and fallback stores take from StoreEnvironment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreEnvironmentTest {
    private val application = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<Event>()
    private val reduced = mutableListOf<Action>()

    /**
     * Each action that reaches the reducer adds one to the state and is appended to `reduced`, so
     * the state equals `reduced.size`.
     */
    private val store = createStore(
        reducer = { count: Int, action: Action -> reduced += action; count + 1 },
        initialState = 0,
        enhancer = applyMiddleware(
            *StoreEnvironment<Int>(
                TrackingCoordinator().apply {
                    registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { tracked += event } })
                },
                DeeplinkDispatcher(application),
            ).middleware.toTypedArray()
        ),
    )

    @Test
    fun aWebViewDeeplinkOpensAViewIntentInANewTaskAndIsReducedOnce() {
        val action = WebViewActions.WebViewDeeplinkRequested("casino://game/abc")

        store.dispatch(action)

        // `nextStartedActivity` takes the next intent from Robolectric's queue, returning null
        // when nothing was started.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("casino://game/abc"), intent.data)
        // The comparison is with equality, so NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertEquals(listOf<Action>(action), reduced)
        assertEquals(1, store.state)
    }

    @Test
    fun trackableActionsReachTheCoordinatorOnceAndOpenNothing() {
        // The anonymous event is compared by identity, so `tracked[0]` must be the same instance
        // the action carries.
        val event = object : Event {}
        store.dispatch(object : TrackableAction { override val event = event })
        store.dispatch(TrackableBrazeAction("LobbyTileTapped", mapOf("Guid" to "abc")))

        assertEquals(event, tracked[0])
        // The Braze action reaches the tracker as a `BrazeEvent` with the same name and
        // properties.
        assertEquals(BrazeEvent("LobbyTileTapped", mapOf("Guid" to "abc")), tracked[1])
        assertEquals(2, tracked.size)
        // Both actions also reached the reducer, one count each.
        assertEquals(2, store.state)
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
