/*
 * Holds the long-lived tracking, deeplink and repository dependencies and combines them with a
 * caller-supplied coroutine scope to build a SearchViewEnvironment. Each caller therefore decides
 * which scope the search middleware runs in.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SearchViewEnvironmentFactory(
    private val trackingCoordinator: TrackingCoordinator,
    private val deeplinkDispatcher: DeeplinkDispatcher,
    private val gameDataRepository: GameDataRepository
) {
    /**
     * Each call returns a new environment, and the io dispatcher defaults to Dispatchers.IO unless
     * another is passed.
     */
    fun createSearchViewEnvironment(
        coroutineScope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) = SearchViewEnvironment(
        trackingCoordinator,
        deeplinkDispatcher,
        gameDataRepository,
        coroutineScope,
        ioDispatcher
    )
}
