/*
 * Provides the casino lobby view model as an open subclass of CasinoLobbyViewModelCompat, with no
 * state or logic of its own. It forwards every injected repository and provider unchanged and
 * fixes the base class's coroutine dispatcher to Dispatchers.IO. All lobby behaviour comes from
 * the base class, which receives these dependencies in one constructor call.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoLobbyEnvironmentFactory
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoLobbyViewModelCompat
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.Dispatchers

/**
 * Only coroutineDispatcher is passed by name. The positional arguments after it compile only if
 * that named argument sits in its own position. So the base constructor must take the factory
 * first and the dispatcher second, with the remaining dependencies following in exactly this
 * order. Reordering the base parameters, or inserting one, means changing this argument list to
 * match. Callers cannot choose the dispatcher; anything the base class runs on that dispatcher
 * uses the IO pool.
 */
open class CasinoLobbyViewModel(
    environmentFactory: CasinoLobbyEnvironmentFactory,
    brandConfigProvider: BrandConfigProvider,
    casinoConfigProvider: CasinoConfigProvider,
    gameDataRepository: GameDataRepository,
    domainProvider: CasinoDomainProvider,
    imageProvider: CasinoImageProvider,
    featureFlagProvider: FeatureFlagProvider,
    loyaltyStatusRepository: LoyaltyStatusRepository,
    rolloverBonusRepository: RolloverBonusRepository,
    freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    dailyRewardsRepository: DailyRewardsRepository,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    authProvider: AuthProvider,
    ppwRefreshEventProvider: PPWRefreshEventProvider,
    recentlyPlayedRepository: RecentlyPlayedRepository,
    gameLaunchManager: GameLaunchManager,
    multiJackpotRepository: MultiJackpotRepository,
) : CasinoLobbyViewModelCompat(
    environmentFactory,
    coroutineDispatcher = Dispatchers.IO,
    brandConfigProvider,
    casinoConfigProvider,
    gameDataRepository,
    domainProvider,
    imageProvider,
    featureFlagProvider,
    loyaltyStatusRepository,
    rolloverBonusRepository,
    freeCasinoCreditsRepository,
    dailyRewardsRepository,
    globalCasinoCreditsRepository,
    authProvider,
    ppwRefreshEventProvider,
    recentlyPlayedRepository,
    gameLaunchManager,
    multiJackpotRepository
)
