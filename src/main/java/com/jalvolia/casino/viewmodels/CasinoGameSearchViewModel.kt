/*
 * Exposes CasinoGameSearchViewModelCompat under this package without adding any behavior. It
 * forwards all five constructor arguments in their declared order.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoGameSearchViewModelCompat
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.SearchViewEnvironmentFactory

/**
 * The class is declared open so it can be subclassed, and every parameter goes straight to the
 * base class.
 */
open class CasinoGameSearchViewModel(
    casinoTrackingCoordinator: ICasinoTrackingCoordinator,
    casinoLobbyProvider: CasinoLobbyProvider,
    gameDataRepository: GameDataRepository,
    gameLaunchProvider: GameLaunchProvider,
    environmentFactory: SearchViewEnvironmentFactory,
) : CasinoGameSearchViewModelCompat(casinoTrackingCoordinator, casinoLobbyProvider, gameDataRepository, gameLaunchProvider, environmentFactory)
