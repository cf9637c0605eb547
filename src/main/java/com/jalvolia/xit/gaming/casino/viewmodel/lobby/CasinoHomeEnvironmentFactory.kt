/*
 * Holds the game data and multi-jackpot repositories and builds a new CasinoHomeEnvironment on
 * each call. The coroutine scope, tracking coordinator and brand configuration come from the
 * caller per call, so every environment it returns shares the same two repositories.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import kotlinx.coroutines.CoroutineScope

class CasinoHomeEnvironmentFactory(
    private val gameDataRepository: GameDataRepository,
    private val multiJackpotRepository: MultiJackpotRepository
) {
    fun createCasinoHomeEnvironment(
        coroutineScope: CoroutineScope,
        trackingCoordinator: TrackingCoordinator,
        brandConfigProvider: BrandConfigProvider
    ): CasinoHomeEnvironment {
        // The last argument is positional after named ones. This compiles only because it stays in
        // the fifth slot, matching trackingCoordinator, so reordering the parameters would break
        // it.
        return CasinoHomeEnvironment(
            coroutineScope = coroutineScope,
            gameDataRepository = gameDataRepository,
            multiJackpotRepository = multiJackpotRepository,
            brandConfigProvider = brandConfigProvider,
            trackingCoordinator
        )
    }
}
