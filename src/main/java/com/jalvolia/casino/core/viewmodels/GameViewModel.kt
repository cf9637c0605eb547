package com.jalvolia.casino.core.viewmodels

import android.content.Context
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.casino.core.viewmodel.glgw.GameViewModelCompat
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Casino game viewmodel
 *
 */
class GameViewModel(
    coroutineDispatcher: CoroutineDispatcher,
    gameLaunchManager: GameLaunchManager,
    gameDataRepository: GameDataRepository,
    brandConfigProvider: BrandConfigProvider,
    glgwProvider: GLGWProvider,
    gameDetailsProvider: GameDetailsProvider,
    gamesEventsProvider: GamesEventsProvider,
    gameRepository: GameRepository,
    resourceHandler: ResourceHandler,
    changeUserPlayModeRepository: ChangeUserPlayModeRepository,
    trackingCoordinator: TrackingCoordinator,
    userProvider: UserProvider,
    productConfigProvider: ProductConfigProvider,
    context: Context,
    playerJackpotOptOutRepository: PlayerJackpotOptOutRepository,
    appConfigProvider: AppConfigProvider,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    multiJackpotRepository: MultiJackpotRepository,
    featureFlagProvider: FeatureFlagProvider,
    orientationManager: OrientationManager
) : GameViewModelCompat(
    coroutineDispatcher,
    gameLaunchManager,
    gameDataRepository,
    brandConfigProvider,
    glgwProvider,
    gameDetailsProvider,
    gamesEventsProvider,
    gameRepository,
    resourceHandler,
    changeUserPlayModeRepository,
    trackingCoordinator,
    userProvider,
    productConfigProvider,
    context,
    playerJackpotOptOutRepository,
    appConfigProvider,
    globalCasinoCreditsRepository,
    multiJackpotRepository,
    featureFlagProvider,
    orientationManager
)
