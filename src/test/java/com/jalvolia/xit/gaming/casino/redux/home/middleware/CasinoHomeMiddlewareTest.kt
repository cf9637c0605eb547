/*
 * Builds a redux store from casinoHomeReducer with the home middleware applied, dispatches home
 * actions to it, and checks two things: which event names reach a recording tracking manager, and
 * what the reducer leaves in state. The middleware runs on an unconfined coroutine scope, so
 * anything it tracks is recorded before the assertions that follow a dispatch. Each test picks its
 * app id through a brand provider, and JUnit makes a fresh instance per test, so events starts
 * empty every time.
 */
package com.jalvolia.xit.gaming.casino.redux.home.middleware

import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.braze.event.BrazeEvent
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.casino.redux.home.reducers.casinoHomeReducer
import com.jalvolia.xit.gaming.casino.redux.home.state.CasinoHomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The home store as CasinoHomeViewModel builds it: casinoHomeReducer behind the home middleware. */
class CasinoHomeMiddlewareTest {
    /**
     * Event names in the order the coordinator forwards them; each event is cast to BrazeEvent to
     * read its name, so any other Event type would throw here.
     */
    private val events = mutableListOf<String>()
    /**
     * A coordinator whose single registered manager appends to events.
     */
    private val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager {
            override fun trackEvent(event: Event) { events += (event as BrazeEvent).eventName }
        })
    }

    /**
     * A java.lang.reflect.Proxy for BrandConfigProvider. getAppId returns the given id and every
     * other method throws, so the test fails if the middleware reads anything else from the brand.
     */
    private fun brand(appId: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandConfigProvider::class.java)) { _, method, _ ->
        if (method.name == "getAppId") appId else throw UnsupportedOperationException(method.name)
    } as BrandConfigProvider

    /**
     * Dispatchers.Unconfined starts the middleware's launched work on the dispatching thread at
     * once, which is why the assertions need no waiting.
     */
    private fun store(appId: String, initial: CasinoHomeState) = createStore(
        reducer = casinoHomeReducer,
        initialState = initial,
        enhancer = applyMiddleware(createCasinoHomeMiddleware(CoroutineScope(Dispatchers.Unconfined), tracking, brand(appId))),
    )

    @Test
    fun homePageShownIsSentOnceBecauseTheMiddlewareReadsTheStateBeforeTheReducerClearsIt() {
        // The flag starts true, so the first display is expected to log the extra HomePageShown
        // event.
        val store = store("casinoandroid", CasinoHomeState(shouldLogHomePageShown = true))

        store.dispatch(CasinoHomeActions.CasinoHomeScreenDisplayed)
        // The reducer clears the flag on the first display, so the second display must not repeat
        // HomePageShown.
        assertFalse(store.state.shouldLogHomePageShown)
        store.dispatch(CasinoHomeActions.CasinoHomeScreenDisplayed)

        // There are three names from two dispatches. The first dispatch adds HomePageShown before
        // its screen event because the middleware still saw the flag as true; the second dispatch
        // found it false.
        assertEquals(listOf("HomePageShown", "CasinoHomeScreenDisplayed", "CasinoHomeScreenDisplayed"), events)
    }

    @Test
    fun theSportsbookAppLogsTheLobbyEventAndALobbyReloadIsOnlyStored() {
        // Under the SBAndroid app id, the screen-displayed action is tracked under a different
        // event name.
        val store = store("SBAndroid", CasinoHomeState())

        store.dispatch(CasinoHomeActions.UpdateLobbyReload(true))
        assertTrue(store.state.isLobbyReload)
        // UpdateLobbyReload only changes state; nothing is tracked for it.
        assertEquals(emptyList<String>(), events)

        store.dispatch(CasinoHomeActions.CasinoHomeScreenDisplayed)
        // This app id sends CasinoLobbyDisplayed alone, not the CasinoHomeScreenDisplayed name.
        assertEquals(listOf("CasinoLobbyDisplayed"), events)
        // Displaying the screen leaves the reload flag as it was.
        assertTrue(store.state.isLobbyReload)
    }
}
