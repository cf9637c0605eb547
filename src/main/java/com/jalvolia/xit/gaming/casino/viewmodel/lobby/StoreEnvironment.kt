/*
 * Base environment for a store over any State type. It exposes the io dispatcher and a default
 * middleware list of tracking followed by deeplink middleware, which subclasses can extend by
 * overriding middleware.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.redux.middleware.createDeeplinkMiddleware
import com.jalvolia.xit.gaming.core.redux.middleware.createTrackingMiddleware
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class StoreEnvironment<State>(
    trackingCoordinator: TrackingCoordinator,
    deeplinkDispatcher: DeeplinkDispatcher,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    val io: CoroutineDispatcher = ioDispatcher

    /**
     * Each entry takes the store, then the next dispatch function, and returns a new dispatch
     * function for actions.
     */
    open val middleware: List<(Store<State>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
        createTrackingMiddleware(trackingCoordinator),
        createDeeplinkMiddleware(deeplinkDispatcher)
    )
}
