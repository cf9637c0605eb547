/*
 * Exposes the game info modal view model as an open class that passes all fourteen constructor
 * arguments to GameInfoModalViewModelCompat. They go through unchanged and in the same order, and
 * the subclass adds no state or behaviour. Unlike the lobby view model, the coroutine dispatcher
 * is not fixed here, so whoever constructs the class decides where the base class's coroutines
 * run.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.init.JackpotActionsProvider
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalViewModelCompat
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every base argument is positional, so this list must follow the base constructor's parameter
 * order. That order includes coroutineDispatcher in thirteenth place, just before
 * multiJackpotRepository.
 */
open class GameInfoModalViewModel(
    trackingCoordinator: TrackingCoordinator,
    gameDetailsProvider: GameDetailsProvider,
    brandConfigProvider: BrandConfigProvider,
    glgwProvider: GLGWProvider,
    resourceHandler: ResourceHandler,
    jackpotActionsProvider: JackpotActionsProvider,
    userProvider: UserProvider,
    gameLaunchProvider: GameLaunchProvider,
    gameEventsProvider: GamesEventsProvider,
    gameDataRepository: GameDataRepository,
    featureFlagProvider: FeatureFlagProvider,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    coroutineDispatcher: CoroutineDispatcher,
    multiJackpotRepository: MultiJackpotRepository,
) : GameInfoModalViewModelCompat(
    trackingCoordinator,
    gameDetailsProvider,
    brandConfigProvider,
    glgwProvider,
    resourceHandler,
    jackpotActionsProvider,
    userProvider,
    gameLaunchProvider,
    gameEventsProvider,
    gameDataRepository,
    featureFlagProvider,
    wiseauSingleGameRepository,
    coroutineDispatcher,
    multiJackpotRepository
)
