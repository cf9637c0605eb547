/*
 * Assembles the middleware chain for the casino lobby store from the repositories, dispatchers and
 * providers given to its constructor. Most constructor parameters are used only to build that list
 * and are not kept. The ones declared as val stay readable because CasinoLobbyViewModelCompat
 * later reads casinoConfigRepository, gameDataRepository.store, context and providerDependencies
 * from it. The list is built once, at construction, so its middlewares share the same repository
 * instances and the one coroutineScope passed in.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.content.Context

import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProvider
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware.createCasinoLobbyMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware.createCasinoLobbyScrollMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware.createCasinoLobbyTrackingMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware.createRecentlyPlayedMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.CXBannerRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.core.redux.middleware.createDeeplinkMiddleware
import com.jalvolia.xit.gaming.core.redux.middleware.createMailToMiddleware
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Two parameters share the type ICasinoTrackingCoordinator, so callers must pass them by name to
 * avoid swapping them silently: trackingCoordinator reaches only the main lobby middleware, and
 * casinoTrackingCoordinator reaches only the tracking middleware. ioDispatcher defaults to
 * Dispatchers.IO and reaches only the persistent datastore middleware. alertManager is kept as a
 * property but is not handed to any middleware here.
 */
class CasinoLobbyEnvironment(
    trackingCoordinator: ICasinoTrackingCoordinator,
    casinoTrackingCoordinator: ICasinoTrackingCoordinator,
    coroutineScope: CoroutineScope,
    deeplinkDispatcher: DeeplinkDispatcher,
    mailToDispatcher: MailToDispatcher,
    dynamicCategoriesRepository: DynamicCategoriesRepository,
    val casinoConfigRepository: CasinoConfigRepository,
    suggestedGamesRepository: SuggestedGamesRepository,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    cxBannerRepository: CXBannerRepository,
    val gameDataRepository: GameDataRepository,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    casinoSpinsRepository: CasinoSpinsRepository,
    val context: Context,
    val alertManager: AlertManager,
    casinoEmbedBottomNavProvider: CasinoEmbedBottomNavProvider,
    userInfoRepository: UserInfoRepository,
    recentlyPlayedRepository: RecentlyPlayedRepository,
    nowGamesManager: NowGamesManager,
    ppwRepositoryDependencies: PPWRepositoryDependencies,
    val providerDependencies: CasinoLobbyProviderDependencies,
) {

    /**
     * Each entry has the shape store -> next dispatch -> dispatch. CasinoLobbyViewModelCompat
     * spreads this list into applyMiddleware in the order written, so reordering entries changes
     * the order the enhancer receives them. gameDataRepository goes to the lobby, tracking and
     * recently-played middlewares, and coroutineScope goes to the lobby and recently-played ones,
     * so those middlewares share that repository and the lifetime of that scope. The scroll
     * middleware and the recently-played feature flag provider are both taken from
     * providerDependencies.
     */
    val middleware: List<(Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
        createCasinoLobbyMiddleware(
            dynamicCategoriesRepository = dynamicCategoriesRepository,
            casinoConfigRepository = casinoConfigRepository,
            suggestedGamesRepository = suggestedGamesRepository,
            wiseauSingleGameRepository = wiseauSingleGameRepository,
            cxBannerRepository = cxBannerRepository,
            gameDataRepository = gameDataRepository,
            casinoSpinsRepository = casinoSpinsRepository,
            scope = coroutineScope,
            casinoEmbedBottomNavProvider = casinoEmbedBottomNavProvider,
            trackingCoordinator = trackingCoordinator,
            userInfoRepository = userInfoRepository,
            ppwRepositoryDependencies = ppwRepositoryDependencies,
            providerDependencies = providerDependencies
        ),
        createCasinoLobbyScrollMiddleware(providerDependencies.casinoLobbyProvider),
        createCasinoLobbyTrackingMiddleware(
            casinoTrackingCoordinator,
            gameDataRepository,
        ),
        createDeeplinkMiddleware(deeplinkDispatcher),
        createMailToMiddleware(mailToDispatcher),
        createCasinoLobbyPersistentDatastoreMiddleware(
            context = context,
            coroutineDispatcher = ioDispatcher
        ),
        createRecentlyPlayedMiddleware(
            coroutineScope,
            featureFlagProvider = providerDependencies.featureFlagProvider,
            gameDataRepository,
            recentlyPlayedRepository,
            nowGamesManager
        )
    )
}
