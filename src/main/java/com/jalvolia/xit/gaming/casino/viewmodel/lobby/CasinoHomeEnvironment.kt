/*
 * Bundles what the casino home store needs: the two repositories as public properties, plus one
 * middleware built from the given coroutine scope, tracking coordinator and brand configuration.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.redux.home.middleware.createCasinoHomeMiddleware
import com.jalvolia.xit.gaming.casino.redux.home.state.CasinoHomeState
import kotlinx.coroutines.CoroutineScope

class CasinoHomeEnvironment(
    coroutineScope: CoroutineScope,
    val gameDataRepository: GameDataRepository,
    val multiJackpotRepository: MultiJackpotRepository,
    brandConfigProvider: BrandConfigProvider,
    trackingCoordinator: TrackingCoordinator
) {
    /**
     * Holds exactly one entry. The repositories are not passed to it, so the middleware gets only
     * the scope, tracking and brand config.
     */
    val middleware: List<(Store<CasinoHomeState>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
        createCasinoHomeMiddleware(
            scope = coroutineScope,
            trackingCoordinator = trackingCoordinator,
            brandConfigProvider = brandConfigProvider
        )
    )
}
