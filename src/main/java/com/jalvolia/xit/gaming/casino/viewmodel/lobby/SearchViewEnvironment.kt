/*
 * Builds the store environment for the casino game search state. It keeps the base tracking and
 * deeplink middleware and appends a search middleware built from the game data repository,
 * tracking coordinator and coroutine scope. The io dispatcher is passed up to the base class,
 * which exposes it as io.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.middleware.searchTaskMiddleware
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SearchViewEnvironment(
    trackingCoordinator: TrackingCoordinator,
    deeplinkDispatcher: DeeplinkDispatcher,
    private val gameDataRepository: GameDataRepository,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoreEnvironment<CasinoGameSearchState>(
    trackingCoordinator,
    deeplinkDispatcher,
    ioDispatcher
) {

    /**
     * Created once per environment, so every read of middleware hands back this same search
     * middleware instance.
     */
    private val searchMiddleware = searchTaskMiddleware(gameDataRepository, trackingCoordinator, coroutineScope)

    /**
     * The base middleware stay first and the search middleware is appended last, so the getter
     * builds a new three-element list on every read.
     */
    override val middleware: List<(Store<CasinoGameSearchState>) -> ((Action) -> Unit) -> (Action) -> Unit>
        get() = super.middleware + searchMiddleware
}
