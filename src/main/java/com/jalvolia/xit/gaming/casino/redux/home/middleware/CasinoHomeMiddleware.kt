/*
 * Middleware that passes every action on, then sends tracking events when the casino home screen
 * is shown. For that action it may send HomePageShown, and it always sends one screen event whose
 * name depends on the app id.
 */
package com.jalvolia.xit.gaming.casino.redux.home.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.casino.redux.home.state.CasinoHomeState
import kotlinx.coroutines.CoroutineScope

fun createCasinoHomeMiddleware(
    scope: CoroutineScope,
    trackingCoordinator: TrackingCoordinator,
    brandConfigProvider: BrandConfigProvider
): (Store<CasinoHomeState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->
    val state = store.state

    next(action)

    if (action is CasinoHomeActions.CasinoHomeScreenDisplayed) {
        if (state.shouldLogHomePageShown) {
            trackingCoordinator.trackEvent(
                TrackingHelper.buildBrazeCustomEvent(
                    "HomePageShown",
                    emptyMap(),
                )
            )
        }
        // Case-insensitive match, so an appId of SBAndroid also picks CasinoLobbyDisplayed.
        val eventName =
            if (brandConfigProvider.appId.equals("sbandroid", ignoreCase = true)) "CasinoLobbyDisplayed"
            else "CasinoHomeScreenDisplayed"

        trackingCoordinator.trackEvent(
            TrackingHelper.buildBrazeCustomEvent(eventName, emptyMap())
        )
    }
    action
}
