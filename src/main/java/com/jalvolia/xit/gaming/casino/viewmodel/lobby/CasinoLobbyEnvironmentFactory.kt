/*
 * Holds every long-lived dependency of the casino lobby, so a ViewModel only has to supply its own
 * coroutine scope to get a CasinoLobbyEnvironment. CasinoLobbyViewModelCompat calls
 * createCasinoLobbyEnvironment with its viewModelScope during property initialization. The
 * returned environment then builds the store's middleware list from these dependencies plus that
 * scope.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.content.Context

import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProvider
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.CXBannerRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Every constructor value is private and passed on unchanged, so all environments this factory
 * creates share the same repository, provider and coordinator instances, and only the scope
 * differs between calls. trackingCoordinator and casinoTrackingCoordinator have the same type but
 * are routed to different middlewares by the environment, so they must not be swapped when this
 * constructor is wired.
 */
class CasinoLobbyEnvironmentFactory(
    private val trackingCoordinator: ICasinoTrackingCoordinator,
    private val casinoTrackingCoordinator: ICasinoTrackingCoordinator,
    private val deeplinkDispatcher: DeeplinkDispatcher,
    private val mailToDispatcher: MailToDispatcher,
    private val casinoConfigRepository: CasinoConfigRepository,
    private val dynamicCategoriesRepository: DynamicCategoriesRepository,
    private val suggestedGamesRepository: SuggestedGamesRepository,
    private val wiseauSingleGameRepository: WiseauSingleGameRepository,
    private val cxBannerRepository: CXBannerRepository,
    private val gameDataRepository: GameDataRepository,
    private val casinoSpinsRepository: CasinoSpinsRepository,
    private val context: Context,
    private val alertManager: AlertManager,
    private val userInfoRepository: UserInfoRepository,
    private val recentlyPlayedRepository: RecentlyPlayedRepository,
    private val nowGamesManager: NowGamesManager,
    private val ppwRepositoryDependencies: PPWRepositoryDependencies,
    private val providerDependencies: CasinoLobbyProviderDependencies,
    private val casinoEmbedBottomNavProvider: CasinoEmbedBottomNavProvider
) {
    /**
     * Builds a new environment, and with it a new middleware list, on each call. Calling it twice
     * with the same scope gives two independent middleware chains over the same repositories.
     */
    fun createCasinoLobbyEnvironment(coroutineScope: CoroutineScope): CasinoLobbyEnvironment {
        // Named arguments keep the mapping correct even though their order differs from the
        // environment constructor's. ioDispatcher is fixed to Dispatchers.IO here, so any other
        // dispatcher needs CasinoLobbyEnvironment to be constructed directly.
        return CasinoLobbyEnvironment(
            trackingCoordinator = trackingCoordinator,
            casinoTrackingCoordinator = casinoTrackingCoordinator,
            dynamicCategoriesRepository = dynamicCategoriesRepository,
            casinoConfigRepository = casinoConfigRepository,
            suggestedGamesRepository = suggestedGamesRepository,
            wiseauSingleGameRepository = wiseauSingleGameRepository,
            cxBannerRepository = cxBannerRepository,
            gameDataRepository = gameDataRepository,
            casinoSpinsRepository = casinoSpinsRepository,
            coroutineScope = coroutineScope,
            deeplinkDispatcher = deeplinkDispatcher,
            mailToDispatcher = mailToDispatcher,
            userInfoRepository = userInfoRepository,
            context = context,
            alertManager = alertManager,
            ioDispatcher = Dispatchers.IO,
            recentlyPlayedRepository = recentlyPlayedRepository,
            providerDependencies = providerDependencies,
            casinoEmbedBottomNavProvider = casinoEmbedBottomNavProvider,
            ppwRepositoryDependencies = ppwRepositoryDependencies,
            nowGamesManager = nowGamesManager,
        )
    }
}
