/*
 * Builds the Redux middleware for the casino lobby store. Each lobby action is sent to a handler
 * that does one of four things: starts repository work on the given coroutine scope, dispatches
 * follow-up actions into the lobby store or the game-data store, sets the bottom-nav jackpot tab,
 * or reports analytics. The action itself is returned unchanged. On the main path,
 * FetchCasinoLobby or ReloadLobby fetches the casino config, and a successful result dispatches
 * LoadedCasinoConfig, FetchSuggestedGames and FetchDynamicCategories, which come back through this
 * same middleware. State shared across calls lives in the file-level reloadPromoCarousel lambda
 * and the global CasinoConfigOverride.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware

import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.analytics.FeaturedJackpotAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.FeaturedJackpotWidgetModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.toJalvoliaJackpot
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProvider
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.model.CasinoConfigModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.CXBannerDismissed
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FeaturedJPBannerTapped
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FeaturedJPViewAllTapped
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchCasinoLobby
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchDynamicCategories
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchRecentlyPlayedGames
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchSuggestedGames
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.GameDeeplinkReceived
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.JpWidgetSnackBarDismissed
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.JpWidgetSnackBarTapped
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.LaunchGameInfoModal
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.LoadedCasinoConfig
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.LobbyLoadFailed
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.OnGameClicked
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.PageDeeplinkReceived
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.PromoCarouselEventReceived
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.RefreshCXBannerNotification
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.ReloadLobby
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.SetLiveDealerGamesOnPage
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.SetReloadPromoCarousel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.ShouldResetSelectedPage
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.TrackPageLoadEvent
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateDynamicCategoriesLoadingState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateIsSearchButtonExpanded
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateLobbyWithGCC
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdatePPWLoadingState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.UpdateSelectedPage
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.getLobbyAnalyticProps
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.CXBannerRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single file-level slot shared by every middleware this file creates. It starts as a no-op,
 * SetReloadPromoCarousel replaces it, and ReloadLobby reads whatever it holds at that moment. A
 * reload that arrives before any SetReloadPromoCarousel therefore runs the no-op.
 */
private var reloadPromoCarousel: () -> Unit = {}

@Suppress("LongMethod")
fun createCasinoLobbyMiddleware(
    casinoConfigRepository: CasinoConfigRepository,
    dynamicCategoriesRepository: DynamicCategoriesRepository,
    suggestedGamesRepository: SuggestedGamesRepository,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    cxBannerRepository: CXBannerRepository,
    gameDataRepository: GameDataRepository,
    casinoSpinsRepository: CasinoSpinsRepository,
    scope: CoroutineScope,
    casinoEmbedBottomNavProvider: CasinoEmbedBottomNavProvider,
    trackingCoordinator: ICasinoTrackingCoordinator,
    userInfoRepository: UserInfoRepository,
    ppwRepositoryDependencies: PPWRepositoryDependencies,
    providerDependencies: CasinoLobbyProviderDependencies,
): (Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // The when has no else branch, so any action not listed here causes no side effect and is
    // simply returned at the end.
    return createMiddleware { store, next, action ->

        when (action) {
            is FetchCasinoLobby -> {
                // FetchCasinoLobby starts two independent coroutines, the config fetch and the CX
                // banner fetch. Neither waits for the other, so their results may be dispatched in
                // either order.
                handleFetchCasinoLobby(
                    scope,
                    providerDependencies.activeProductConfigProvider,
                    casinoConfigRepository,
                    trackingCoordinator,
                    store = store,
                    gameDataRepository = gameDataRepository,
                    featureFlagProvider = providerDependencies.featureFlagProvider,
                )
                handleFetchCXBanner(
                    scope,
                    cxBannerRepository = cxBannerRepository,
                    store = store,
                )
            }

            is LobbyLoadFailed -> {
                // The analytics event is sent first, then the lobby provider is told the load
                // failed. This is reached from handleCasinoConfigResponse on an Empty or Error
                // result.
                trackingCoordinator.trackEvent(LobbyLoadAnalyticsBuilder.trackSixPackLaunchAttempt())
                providerDependencies.casinoLobbyProvider.lobbyLoadFailed()
            }

            is GameDeeplinkReceived -> {
                // action.game may hold either a UUID guid or an alias; handleGameDeeplink decides
                // which by trying to parse it.
                handleGameDeeplink(
                    scope,
                    store,
                    wiseauSingleGameRepository,
                    gameGuid = action.game,
                    gameDataRepository = gameDataRepository,
                )
            }

            is LaunchGameInfoModal -> {
                // Runs synchronously: the game and its jackpot are read from gameDataRepository,
                // so the modal opens only for a game that is already cached.
                launchGameInfoModal(
                    providerDependencies.casinoLobbyProvider,
                    action,
                    gameDataRepository,
                )
            }

            is FetchDynamicCategories -> {
                handleFetchDynamicCategories(
                    store,
                    scope,
                    action,
                    dynamicCategoriesRepository,
                    trackingCoordinator,
                )
            }

            is UpdatePPWLoadingState -> {
                // Handled synchronously with no coroutine; it only records timing and may report
                // lobby-load success.
                handleUpdatePPWLoadingState(store, action, trackingCoordinator)
            }

            is FetchSuggestedGames -> {
                handleFetchSuggestedGames(
                    scope,
                    store,
                    suggestedGamesRepository,
                    gameDataRepository = gameDataRepository,
                    productConfigProvider = providerDependencies.productConfigProvider,
                    featureFlagProvider = providerDependencies.featureFlagProvider,
                )
            }

            is ReloadLobby -> {
                // reloadPromoCarousel is read here, when the action arrives, so the lambda
                // installed by the most recent SetReloadPromoCarousel is the one reloadLobby
                // invokes.
                reloadLobby(
                    scope,
                    providerDependencies.activeProductConfigProvider,
                    casinoConfigRepository,
                    gameDataRepository,
                    trackingCoordinator,
                    featureFlagProvider = providerDependencies.featureFlagProvider,
                    store,
                    casinoSpinsRepository,
                    reloadPromoCarousel,
                )
            }

            is CXBannerDismissed -> {
                // Only the repository is told about the dismissal; no lobby state action is
                // dispatched here.
                cxBannerRepository.dismissCXBanner(action.message)
            }

            is PromoCarouselEventReceived -> {
                handlePromoCarouselEvent(providerDependencies.casinoLobbyProvider, action.event)
            }

            is OnGameClicked -> {
                // store.state is captured at click time, and the analytics page name and layout
                // come from that snapshot.
                handleOnGameClicked(
                    gameLaunchProvider = providerDependencies.gameLaunchProvider,
                    clicked = action,
                    gameDataRepository,
                    state = store.state,
                )
            }

            is RefreshCXBannerNotification -> {
                // A refresh reuses the same coroutine fetch as the initial lobby load and
                // dispatches UpdateCXBannerNotification with the new result.
                handleFetchCXBanner(
                    scope = scope,
                    cxBannerRepository = cxBannerRepository,
                    store = store,
                )
            }

            is TrackPageLoadEvent -> {
                // The page comes with the action. handleFetchDynamicCategories dispatches this
                // with the selected page once that page's categories have loaded.
                trackPageLoadEvent(action.page, providerDependencies.casinoLobbyProvider)
            }

            is UpdateLobbyWithGCC -> {
                // The state returned by updateLobbyWithGCC is discarded; only the background
                // credits fetch matters here.
                updateLobbyWithGCC(
                    store.state,
                    scope = scope,
                    globalCasinoCreditsRepository = ppwRepositoryDependencies.globalCasinoCreditsRepository,
                )
            }

            is SetReloadPromoCarousel -> {
                // Replaces the file-level lambda; later ReloadLobby actions call the new one.
                setReloadPromoCarousel(action)
            }

            is FeaturedJPBannerTapped -> {
                // A banner tap navigates and also reports a tap analytics event. The View All path
                // below only navigates.
                navigateToJackpotsPageViaBanner(
                    store = store,
                    gameDataRepository,
                    action,
                    trackingCoordinator,
                )
            }
            is FeaturedJPViewAllTapped -> {
                navigateToJackpotsPageViaViewAll(store, action, gameDataRepository)
            }

            is JpWidgetSnackBarTapped -> {
                handleSingleLevelJpSnackBarTapped(
                    store = store,
                    gameDataRepository,
                    trackingCoordinator,
                )
            }

            is JpWidgetSnackBarDismissed -> {
                handleSingleLevelJpSnackBarDismissed(trackingCoordinator)
            }

            is UpdateSelectedPage -> {
                // Only keeps the bottom-nav jackpot tab in step with the target page index; this
                // handler does not change selectedPageIndex itself.
                handleUpdateSelectedPage(action, store, casinoEmbedBottomNavProvider)
            }

            is LoadedCasinoConfig -> {
                // The reducer may have selected a page deeplinked while loading: the jackpot tab follows it.
                handleUpdateSelectedPage(UpdateSelectedPage(store.state.selectedPageIndex, store.state.selectedPageIndex), store, casinoEmbedBottomNavProvider)
            }

            is PageDeeplinkReceived -> {
                // A page deeplink only sets the jackpot tab here; it does not dispatch a page
                // change.
                handlePageDeepLink(action, store, casinoEmbedBottomNavProvider)
            }

            is SetLiveDealerGamesOnPage -> {
                // Forwards the page's live dealer games to the game-data store.
                handleSetLiveDealerGamesOnPage(gameDataRepository, action)
            }

            is CasinoLobbyActions.OpenJackpotHub -> {
                // Resolves the "jackpots" path to a page index and dispatches UpdateSelectedPage,
                // which comes back here to select the tab.
                openJackpotHub(store)
            }
        }

        // The incoming action is returned as is; this lambda never calls next itself.
        action
    }
}

/**
 * Maps a config fetch result to lobby actions. Before dispatching, every branch first overwrites
 * the global active-config info: it clears it on anything but Success and fills it from the data
 * on Success.
 */
private fun handleCasinoConfigResponse(
    result: RepositoryResult<CasinoConfigModel>,
    store: Store<CasinoLobbyState>,
    repository: GameDataRepository,
    provider: FeatureFlagProvider,
) {
    when (result) {
        // Empty and Error are handled the same way: the override is cleared and LobbyLoadFailed is
        // dispatched, which runs the failure tracking above.
        RepositoryResult.Empty,
        is RepositoryResult.Error,
        -> {
            updateActiveCasinoConfigInfo(null)
            store.dispatch(CasinoLobbyActions.LobbyLoadFailed)
        }

        // A Loading result also clears the active ids, so nothing reads stale catalog info while
        // the config is in flight.
        RepositoryResult.Loading -> {
            updateActiveCasinoConfigInfo(null)
            store.dispatch(CasinoLobbyActions.LoadingCasinoConfig)
        }

        is RepositoryResult.Success -> {
            // The override is set before LoadedCasinoConfig is dispatched, so handlers of that
            // action already see the new published casino and catalog ids.
            updateActiveCasinoConfigInfo(result.data)
            handleSuccessfulCasinoConfigResponse(
                result = result,
                store = store,
                repository = repository,
                provider = provider,
            )
        }
    }
}

/**
 * Fetches the CX banner off the caller's thread and dispatches UpdateCXBannerNotification with
 * whatever getCXBanner returns.
 */
private fun handleFetchCXBanner(
    scope: CoroutineScope,
    cxBannerRepository: CXBannerRepository,
    store: Store<CasinoLobbyState>,
) {
    scope.launch {
        val banner = cxBannerRepository.getCXBanner()
        store.dispatch(CasinoLobbyActions.UpdateCXBannerNotification(banner))
    }
}

/**
 * Loads the casino config only when the active product config has casino enabled; otherwise
 * nothing is tracked or dispatched. The new-lobby-instance event is sent before the fetch starts,
 * and the config load time is measured around the repository call.
 */
fun handleFetchCasinoLobby(
    scope: CoroutineScope,
    activeProductConfigProvider: ProductConfigProvider,
    casinoConfigRepository: CasinoConfigRepository,
    trackingCoordinator: ICasinoTrackingCoordinator,
    store: Store<CasinoLobbyState>,
    gameDataRepository: GameDataRepository,
    featureFlagProvider: FeatureFlagProvider,
) {
    // The flow's current value must be a ProductConfigChange; the cast throws for any other value.
    val productConfigChangeEvent = activeProductConfigProvider.productConfigFlow.value
            as ProductConfigProvider.ProductConfigChange
    if (productConfigChangeEvent.activeProductConfig.isCasinoEnabled) {
        scope.launch {
            trackingCoordinator.trackEvent(LobbyLoadAnalyticsBuilder.startNewCasinoLobbyInstance())
            // Wall-clock timing: a start of 1000 and an end of 1350 gives 350 ms, reported as
            // CasinoConfigLoadTime.
            val startTimeForConfigLoad = System.currentTimeMillis()
            val config = casinoConfigRepository.fetchCasinoConfig()
            val endTimeForConfigLoad = System.currentTimeMillis()
            val configLoadTime = endTimeForConfigLoad - startTimeForConfigLoad
            LobbyLoadAnalyticsBuilder.trackFeatureLoading("CasinoConfigLoadTime", configLoadTime)
            handleCasinoConfigResponse(
                result = config,
                store = store,
                repository = gameDataRepository,
                provider = featureFlagProvider,
            )
        }
    }
}

/**
 * Loads the given dynamic and algo categories. Only a current-page request toggles the loading
 * flag, reports timing, dispatches the page-load event and may report lobby-load success.
 * Background-page requests only fetch.
 */
fun handleFetchDynamicCategories(
    store: Store<CasinoLobbyState>,
    scope: CoroutineScope,
    action: FetchDynamicCategories,
    dynamicCategoriesRepository: DynamicCategoriesRepository,
    trackingCoordinator: ICasinoTrackingCoordinator,
) {
    scope.launch {
        val startTime = System.currentTimeMillis()
        val isCurrentPage = action.isCurrentPage
        // The loading flag is raised before the fetch and lowered after it, so the UI shows
        // loading for the whole call on the current page.
        if (isCurrentPage) {
            store.dispatch(UpdateDynamicCategoriesLoadingState(true))
        }

        // The fetch result is not used here; this coroutine waits for it and then updates state.
        dynamicCategoriesRepository.getDynamicCategories(
            action.dynamicCategoryIds,
            action.algoCategories,
        )

        if (isCurrentPage) {
            val endTime = System.currentTimeMillis()
            val loadTime = endTime - startTime
            LobbyLoadAnalyticsBuilder.trackFeatureLoading("DynamicCategoriesLoadTime", loadTime)
            store.dispatch(UpdateDynamicCategoriesLoadingState(false))
            // selectedPageIndex is used to index pageList directly, so it must be in range when
            // the fetch finishes.
            store.dispatch(TrackPageLoadEvent(store.state.pageList[store.state.selectedPageIndex]))
            // Success is reported only once the lobby as a whole is no longer loading.
            // trackCasinoLobbyLoadSuccess may return null, and then nothing is tracked.
            if (!store.state.isLoading) {
                LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadSuccess()?.let { trackingCoordinator.trackEvent(it) }
            }
        }
    }
}

/**
 * Fetches suggested games and fills the game-data store. First, jackpots are converted and
 * possibly cached. Then every game in every category is cached, and the guids of the first
 * category become the suggested list. Finally, Firebase event setup is dispatched unless
 * multi-jackpot is enabled.
 */
@Suppress("NestedBlockDepth")
private fun handleFetchSuggestedGames(
    scope: CoroutineScope,
    store: Store<CasinoLobbyState>,
    repository: SuggestedGamesRepository,
    gameDataRepository: GameDataRepository,
    productConfigProvider: com.jalvolia.xit.gaming.core.init.ProductConfigProvider,
    featureFlagProvider: FeatureFlagProvider,
) {
    scope.launch {
        // A missing menu id is sent as an empty string rather than skipping the request.
        val menuId = productConfigProvider.getSuggestedGamesMenuId()?.toString() ?: ""
        // Both game-data flags are sent to the repository as their Boolean text, "true" or
        // "false".
        val dynamicGamesEnabled =
            (gameDataRepository.store.state as GameDataState).dynamicGamesEnabled.toString()
        val onlyGamesWithProviderGame =
            (gameDataRepository.store.state as GameDataState).onlyGamesWithProviderGame.toString()
        val response = repository.getSuggestedGames(
            menuId,
            dynamicGamesEnabled,
            onlyGamesWithProviderGame,
        )
        // Jackpot ids as text, each mapped to its converted jackpot. It is used below to decide
        // which game jackpot ids are kept.
        val jackpotMap = mutableMapOf<String, JalvoLiaJackpot>()

        // Each jackpot is converted once, recorded in jackpotMap as a side effect, and returned in
        // the list. A null response or null jackpots gives null.
        val jackpots = response?.jackpots?.map { jackpot ->
            val convertedJackpot = jackpot.toJalvoliaJackpot()
            jackpotMap[convertedJackpot.id.toString()] = convertedJackpot
            return@map convertedJackpot
        }
        // Jackpots are cached only on the single-jackpot path with MJPG enabled; a null list is
        // cached as empty.
        if (!featureFlagProvider
                .isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled) &&
            featureFlagProvider.isEnabled(FeatureFlag.MJPG_JackpotsEnabled)
        ) {
            gameDataRepository.store.dispatch(GameDataActions.AddJackpotsToCache(jackpots ?: arrayListOf()))
        }

        // Create games for v5 suggested games response
        val games: MutableList<Game> = mutableListOf()
        // Games from the category at index 0 only; their guids become the suggested games list.
        val algoGames: MutableList<Game> = mutableListOf()
        // With a null response or null categories, both lists stay empty, yet AddGamesToCache and
        // SetSuggestedGamesGuids are still dispatched with empty lists.
        response?.categories?.forEachIndexed { index, category ->
            category.games?.forEach { rawGame ->
                val convertedGame = rawGame.toGame(
                    jalvoLiaJackpotId = if (jackpotMap.contains(rawGame.playerJackpotId)) {
                        // A game keeps its playerJackpotId only when that id matches a jackpot in
                        // this response; for example, raw id "42" survives only if a jackpot with
                        // id 42 was returned, otherwise the game gets null.
                        rawGame.playerJackpotId
                    } else {
                        null
                    },
                    unrestrictedFreeCredits = response.unrestrictedFreeCredits,
                ).also { game ->
                    games.add(game)
                    // Every game goes into games; a game goes into algoGames only when it is in
                    // the first category.
                    if (index == 0) algoGames.add(game)
                }
            }
        }
        gameDataRepository.store.dispatch(
            GameDataActions.AddGamesToCache(
                games,
            ),
        )
        // The suggested guids follow the first category's order.
        gameDataRepository.store.dispatch(GameDataActions.SetSuggestedGamesGuids(algoGames.map { it.guid }))
        // Firebase setup is skipped when multi-jackpot is enabled. With a null response it is
        // dispatched with null JWT and path.
        if (!featureFlagProvider
                .isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)
        ) {
            gameDataRepository.store.dispatch(
                GameDataActions.SetupFirebaseEvents(
                    fbJwt = response?.fbJWT,
                    lobbyMatchedGamesFbPath = response?.lobbyMatchedGamesFbPath,
                ),
            )
        }
    }
}

/**
 * Opens the info modal for a deeplinked game. An empty id is ignored. An id that parses as a UUID
 * is fetched as a guid, and anything else is fetched as an alias. A found game is cached first and
 * then LaunchGameInfoModal is dispatched; a null result does nothing.
 */
private fun handleGameDeeplink(
    scope: CoroutineScope,
    store: Store<CasinoLobbyState>,
    repository: WiseauSingleGameRepository,
    gameGuid: String,
    gameDataRepository: GameDataRepository,
) {
    if (gameGuid == "") return

    // UUID.fromString throws IllegalArgumentException for text that is not a UUID, so an input
    // such as "slots-classic" is treated as an alias.
    val isAlias = try {
        UUID.fromString(gameGuid)
        false
    } catch (e: IllegalArgumentException) {
        true
    }

    scope.launch {
        val result = if (!isAlias) repository.fetchGameFromGuid(gameGuid) else repository.fetchGameFromAlias(gameGuid)

        // The game is cached before the modal is requested, because the modal handler returns
        // early when gameDataRepository.getGame finds nothing.
        result?.let { game ->
            // Send game to gameDataRepository
            gameDataRepository.store.dispatch(
                GameDataActions.AddGamesToCache(
                    listOf(game),
                ),
            )

            // Update UI to open deeplinked game
            store.dispatch(
                LaunchGameInfoModal(
                    guid = game.guid,
                    order = 0,
                    context = "Deeplink: $gameGuid",
                    analyticsProperties = store.state.getLobbyAnalyticProps(),
                ),
            )
        }
    }
}

private fun handleOnGameClicked(
    gameLaunchProvider: GameLaunchProvider,
    clicked: OnGameClicked,
    gameDataRepository: GameDataRepository,
    state: CasinoLobbyState,
) {
    // A guid not found in the game-data repository launches nothing and sends no analytics.
    val game = gameDataRepository.getGame(clicked.guid) ?: return

    // The tracking params combine the click with the lobby state at click time. The page name
    // comes from pageList at selectedPageIndex, so that index must be valid, and the layout is
    // "List" or "Grid" from isGamesContainerList.
    val props = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
        clicked.context,
        state.publishedCasinoId,
        state.catalogId,
        state.currentPageId,
        clicked.widgetRank,
        clicked.widgetName,
        clicked.widgetType,
        state.pageList[state.selectedPageIndex].name,
        clicked.order,
        clicked.categoryType,
        if (state.isGamesContainerList) "List" else "Grid",
        gameLaunchInstanceGuid = clicked.gameLaunchInstanceGuid,
    ).apply {
        // Extra analytics properties are added after the built params, so a shared key takes the
        // extra value; null values are skipped and leave the built value in place.
        clicked.analyticsProperties?.forEach { (key, value) -> if (value != null) put(key, value) }
    }
    // directlyLaunchMultiJackpotGame selects the multi-jackpot launcher, which takes the params as
    // jackpot lobby params; otherwise the params are passed as the game handle.
    if (clicked.directlyLaunchMultiJackpotGame) {
        gameLaunchProvider.launchMultiJackpotGame(
            game = game,
            trackingEvent = clicked.context,
            jackpotLobbyParams = props,
        )
    } else {
        gameLaunchProvider.launchGame(
            game = game,
            gameHandle = props,
            navigationEvent = clicked.context,
        )
    }
}

private fun handlePageDeepLink(
    received: PageDeeplinkReceived,
    store: Store<CasinoLobbyState>,
    casinoEmbedBottomNavProvider: CasinoEmbedBottomNavProvider,
) {
    // The tab is selected only when the path is exactly "jackpots" and that page exists in this
    // lobby; every other path, including unknown ones, unselects it.
    if (store.state.pagePathsMap.containsKey(received.pagePath) && received.pagePath == "jackpots") {
        casinoEmbedBottomNavProvider.setJackpotToSelected()
    } else {
        casinoEmbedBottomNavProvider.setJackpotToUnselected()
    }
}

/**
 * Only login-required and redirect events are acted on; every other PromoEvent is ignored.
 */
private fun handlePromoCarouselEvent(provider: CasinoLobbyProvider, event: PromoEvent) {
    if (event is PromoEvent.OnUserLoginRequired) {
        provider.userLoginRequired()
    } else if (event is PromoEvent.OnUserRedirect) {
        // A redirect without a mobile link is ignored.
        event.mobileRedirectLink?.let { provider.handleDeeplink(deeplink = it) }
    }
}

private fun handleSetLiveDealerGamesOnPage(
    gameDataRepository: GameDataRepository,
    action: SetLiveDealerGamesOnPage,
) {
    gameDataRepository.store.dispatch(
        GameDataActions.SetLiveDealerGamesToUpdate(
            action.gamesOnPage,
        ),
    )
}

/**
 * Dismissal is reported through the same toast event builder as a tap, told apart only by the
 * "Dismissed" label.
 */
private fun handleSingleLevelJpSnackBarDismissed(trackingCoordinator: ICasinoTrackingCoordinator) {
    trackingCoordinator.trackEvent(
        FeaturedJackpotAnalyticsBuilder.toastMessageTappedEvent("Dismissed"),
    )
}

/**
 * Finds the page holding the FeaturedJackpots widget that matches the snackbar's stored categories
 * and switches to it if the lobby has that path. The "Tapped" event is tracked whether or not
 * navigation happened.
 */
private fun handleSingleLevelJpSnackBarTapped(
    store: Store<CasinoLobbyState>,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: ICasinoTrackingCoordinator,
) {
    // A null stored id is compared as an empty string, and the widget side also defaults missing
    // values to an empty string, so a null algo id matches a widget with no algoCategory.
    val selectedPageDynamicCategoryId =
        (gameDataRepository.store.state as GameDataState).featuredJPSnackBarDynamicCategoryId
            ?: ""
    val selectedPageAlgoCategoryId =
        (gameDataRepository.store.state as GameDataState).featuredJPSnackBarAlgoCategoryId
            ?: ""
    // The first matching page wins. Both the dynamic and the algo category must match on the same
    // widget.
    val selectedPage = store.state
        .pageList.find {
            it.widgets.any {
                it.key == "FeaturedJackpots" &&
                        it.values.getOrDefault("dynamicCategoryId", "") == selectedPageDynamicCategoryId &&
                        it.values.getOrDefault("algoCategory", "") == selectedPageAlgoCategoryId
            }
        }

    val selectedPagePath = selectedPage?.path

    // With no matching page, or a path not in pagePathsMap, the selected page is left unchanged.
    if (selectedPagePath != null) {
        if (store.state
                .pagePathsMap.containsKey(
                    selectedPagePath,
                )
        ) {
            val selectedPageIndex =
                store.state.pagePathsMap.getValue(
                    selectedPagePath,
                )
            // The current index is passed as the first argument and the matched page as the
            // second; handleUpdateSelectedPage reads the second to set the tab.
            store.dispatch(
                CasinoLobbyActions.UpdateSelectedPage(
                    store.state
                        .selectedPageIndex,
                    selectedPageIndex,
                ),
            )
        }
    }
    trackingCoordinator
        .trackEvent(
            FeaturedJackpotAnalyticsBuilder.toastMessageTappedEvent(
                "Tapped",
            ),
        )
}

/**
 * Applies a loaded config. It dispatches LoadedCasinoConfig and then reads the resulting pageList
 * from store.state, so the state must reflect that action once dispatch returns. Category requests
 * are built in two passes: first for the selected page, then for all other pages. This lets the
 * visible page's categories load first.
 */
private fun handleSuccessfulCasinoConfigResponse(
    result: RepositoryResult.Success<CasinoConfigModel>,
    store: Store<CasinoLobbyState>,
    repository: GameDataRepository,
    provider: FeatureFlagProvider,
) {
    store.dispatch(LoadedCasinoConfig(result.data))
    // One FetchSuggestedGames is dispatched per widget whose key equals "SuggestedGames" ignoring
    // case, across all pages, so two such widgets trigger two fetches. "SuggestedGamesV2" does not
    // match.
    result.data.pages.forEach { page ->
        page.widgets?.forEach {
            if (it.key.equals("SuggestedGames", ignoreCase = true)) {
                store.dispatch(FetchSuggestedGames)
            }
        }
    }

    val widgetKeys =
        mutableListOf(
            "DynamicGames",
            "FeaturedGame",
        ).apply {
            if (provider.isEnabled(FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) {
                add("FeaturedJackpots")
            }
            if (provider.isEnabled(FeatureFlag.CAS_TOP_GAMES_WIDGET_ENABLED)) {
                add("TopGames")
            }
        }
    // One map is shared by both passes. It is dispatched after the first pass, and dispatched
    // again after the second with every page's entries, where a later page overwrites a shared id.
    val dynamicCategoryPagePathMap = hashMapOf<String, String>()
    // The selected-page pass runs only when selectedPageIndex is inside pageList; otherwise only
    // the other-pages pass runs.
    if (store.state.pageList.size > store.state.selectedPageIndex) {
        val dynamicCategoryIDs = mutableSetOf<Int>()
        val algoCategoryIDs = mutableSetOf<String>()
        val featuredJackpotCategoryIDs = mutableListOf<String>()
        val featuredJackpotAlgoCategoryIDs = mutableListOf<String>()
        val featuredJackpotWidgetModels = mutableListOf<FeaturedJackpotWidgetModel>()
        // Each FeaturedJackpots widget adds its dynamic id, its algo id when present, both mapped
        // to the widget's pagePath, and a model tagged with this page index.
        val page = store.state.pageList[store.state.selectedPageIndex]
        page.widgets
            ?.forEach {
                if (it.key.equals("FeaturedJackpots", ignoreCase = true)) {
                    val dynamicCategoryId = it.dynamicCategoryId.toString()
                    val algoCategoryId = it.algoCategoryId
                    val pagePath = it.values["pagePath"].toString()

                    featuredJackpotCategoryIDs.add(dynamicCategoryId)
                    dynamicCategoryPagePathMap[dynamicCategoryId] = pagePath

                    if (algoCategoryId != null) {
                        featuredJackpotAlgoCategoryIDs.add(algoCategoryId)
                        dynamicCategoryPagePathMap[algoCategoryId] = pagePath
                    }
                    featuredJackpotWidgetModels.add(
                        FeaturedJackpotWidgetModel(
                            page = store.state.selectedPageIndex,
                            dynamicCategory = dynamicCategoryId,
                            algoCategory = algoCategoryId,
                        ),
                    )
                }
                // Each SuggestedGamesV2 widget sets the suggested category ids in the game-data
                // store; on a page with several such widgets, the last one dispatched stands.
                if (it.key.equals("SuggestedGamesV2", ignoreCase = true)) {
                    repository.store.dispatch(
                        GameDataActions.SetSuggestedGamesIDs(
                            dynamicCategoryId = it.dynamicCategoryId,
                            algoCategoryId = it.algoCategoryId,
                        ),
                    )
                }

                // The id text is parsed with toInt, so a value that is not an integer string
                // throws NumberFormatException. The set keeps one entry per id, so two widgets
                // with id 7 request it once.
                if (it.values.containsKey("dynamicCategoryId")) {
                    dynamicCategoryIDs.add(
                        it.values["dynamicCategoryId"].toString().toInt(),
                    )
                }

                if (it.values.containsKey("algoCategory")) {
                    algoCategoryIDs.add(
                        it.values["algoCategory"].toString(),
                    )
                }
            }

        val dynamicCategoryIdList = dynamicCategoryIDs.toList()
        val algoCategoryList = algoCategoryIDs.toList()
        // This request leaves isCurrentPage at the action's default; the second pass sets it to
        // false explicitly.
        store.dispatch(
            FetchDynamicCategories(
                dynamicCategoryIdList,
                algoCategories = algoCategoryList,
            ),
        )
        if (provider.isEnabled(FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) {
            repository.store.dispatch(
                GameDataActions.SaveFeaturedJackpotCategories(
                    featuredJackpotCategoryIDs.toList(),
                    featuredJackpotAlgoCategoryIDs.toList(),
                    featuredJackpotWidgetModels.toList(),
                ),
            )
            repository.store.dispatch(GameDataActions.SetFeaturedJackpotPagePaths(dynamicCategoryPagePathMap))
        }
    }

    // Fresh collections for the other pages, so these ids are not merged with the selected page's
    // request; an id used on both gets fetched in both requests.
    val dynamicCategoryIDs = mutableSetOf<Int>()
    val algoCategoryIDs = mutableSetOf<String>()
    val featuredJackpotCategoryIDs = mutableListOf<String>()
    val featuredJackpotAlgoCategoryIDs = mutableListOf<String>()
    val featuredJackpotWidgetModels = mutableListOf<FeaturedJackpotWidgetModel>()
    for (pageIndex in store.state.pageList.indices) {
        // The selected page was handled in the first pass and is skipped here even if the first
        // pass did not run.
        if (pageIndex == store.state.selectedPageIndex) continue
        store.state.pageList[pageIndex]
            .widgets
            .forEach {
                if (it.key.equals("FeaturedJackpots", ignoreCase = true)) {
                    val dynamicCategoryId = it.dynamicCategoryId ?: ""
                    val algoCategoryId = it.algoCategoryId
                    val pagePath = it.values["pagePath"].toString()

                    featuredJackpotCategoryIDs.add(dynamicCategoryId)
                    dynamicCategoryPagePathMap[dynamicCategoryId] = pagePath

                    if (algoCategoryId != null) {
                        featuredJackpotAlgoCategoryIDs.add(algoCategoryId)
                        dynamicCategoryPagePathMap[algoCategoryId] = pagePath
                    }
                    // The model records the real page index, so a jackpot widget can be traced
                    // back to its page.
                    featuredJackpotWidgetModels.add(
                        FeaturedJackpotWidgetModel(page = pageIndex, dynamicCategory = dynamicCategoryId, algoCategory = algoCategoryId),
                    )
                }
                if (it.key.equals("SuggestedGamesV2", ignoreCase = true)) {
                    repository.store.dispatch(
                        GameDataActions.SetSuggestedGamesIDs(
                            dynamicCategoryId = it.dynamicCategoryId,
                            algoCategoryId = it.algoCategoryId,
                        ),
                    )
                }
                if (it.values.containsKey("dynamicCategoryId")) {
                    dynamicCategoryIDs.add(
                        it.values["dynamicCategoryId"].toString().toInt(),
                    )
                }
                if (it.values.containsKey("algoCategory")) {
                    algoCategoryIDs.add(
                        it.values["algoCategory"].toString(),
                    )
                }
            }
    }
    val dynamicCategoryIdList = dynamicCategoryIDs.toList()
    val algoCategoryList = algoCategoryIDs.toList()

    // isCurrentPage = false makes handleFetchDynamicCategories fetch without touching the loading
    // flag or page-load tracking.
    store.dispatch(
        FetchDynamicCategories(
            dynamicCategoryIdList,
            algoCategories = algoCategoryList,
            isCurrentPage = false,
        ),
    )
    // Under the same flag, the second save carries only the other pages' category lists, while the
    // path map holds entries from both passes.
    if (provider.isEnabled(FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) {
        repository.store.dispatch(
            GameDataActions.SaveFeaturedJackpotCategories(
                featuredJackpotCategoryIDs.toList(),
                featuredJackpotAlgoCategoryIDs.toList(),
                featuredJackpotWidgetModels.toList(),
            ),
        )
        repository.store.dispatch(GameDataActions.SetFeaturedJackpotPagePaths(dynamicCategoryPagePathMap))
    }
}

/**
 * Reports PPW load time once loading ends and a start time was recorded. For example, a start of
 * 5000 and an end of 5800 reports 800 ms. Then, whatever the PPW state, it reports lobby-load
 * success if the lobby is no longer loading.
 */
fun handleUpdatePPWLoadingState(
    store: Store<CasinoLobbyState>,
    action: UpdatePPWLoadingState,
    trackingCoordinator: ICasinoTrackingCoordinator,
) {
    if (action.isPPWLoading.not()) {
        val ppwLoadTimeEnd = System.currentTimeMillis()
        LobbyLoadAnalyticsBuilder.ppwLoadTimeStart?.let {
            LobbyLoadAnalyticsBuilder.trackFeatureLoading("PPWLoadTime", ppwLoadTimeEnd - it)
        }
    }
    // handleFetchDynamicCategories makes the same success check, so whichever finishes when
    // isLoading is false triggers it; trackCasinoLobbyLoadSuccess may return null, and then
    // nothing is sent.
    if (!store.state.isLoading) {
        LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadSuccess()?.let { trackingCoordinator.trackEvent(it) }
    }
}

private fun handleUpdateSelectedPage(
    page: UpdateSelectedPage,
    store: Store<CasinoLobbyState>,
    casinoEmbedBottomNavProvider: CasinoEmbedBottomNavProvider,
) {
    // getOrNull turns an out-of-range index into null, which unselects the jackpot tab instead of
    // throwing.
    val pageModel = store.state.pageList.getOrNull(page.selectedPage)
    if (pageModel?.path == "jackpots") {
        casinoEmbedBottomNavProvider.setJackpotToSelected()
    } else {
        casinoEmbedBottomNavProvider.setJackpotToUnselected()
    }
}

/**
 * Shows the info modal for a cached game together with its jackpot data. A null provider or an
 * unknown guid shows nothing.
 */
private fun launchGameInfoModal(
    provider: CasinoLobbyProvider?,
    modal: LaunchGameInfoModal,
    gameDataRepository: GameDataRepository,
) {
    val selectedGame = gameDataRepository.getGame(modal.guid) ?: return
    val selectedGameJackpot =
        gameDataRepository.getJalvoliaJackpot(selectedGame.jalvoLiaJackpotID)

    provider?.showGameInfoModal(
        game = selectedGame,
        viewAllString = modal.context,
        jackpotData = selectedGameJackpot,
        trackingParams = modal.analyticsProperties.orEmpty().toMutableMap().apply {
            // The params are copied into a new map, and Rank is set from the order, replacing any
            // Rank already present; a deeplinked game arrives with order 0, giving Rank 0.
            this["Rank"] = modal.order
        },
    )
}

/**
 * Resolves the banner's category to a jackpot page path through the featured-jackpot path map
 * saved after the config load, and navigates if the lobby has that path. A tap event is then sent
 * if the jackpot and its game list are known.
 */
private fun navigateToJackpotsPageViaBanner(
    store: Store<CasinoLobbyState>,
    gameDataRepository: GameDataRepository,
    action: FeaturedJPBannerTapped,
    trackingCoordinator: ICasinoTrackingCoordinator,
) {
    val categoryId = action.categoryId
    val pagePath =
        (gameDataRepository.store.state as GameDataState).featuredJackpotPagePaths.get(categoryId)
            ?: ""
    val jp = (gameDataRepository.store.state as GameDataState).jpIdToJalvoLiaJackpotMap.get(
        action.jackpotId,
    )
    val gamesList = jp?.gameGuids
    // These analytics defaults stay in place when no navigation happens; navigation replaces them
    // with the page name and "Jackpot Page".
    var (jackpotPageName, navigatedTo) = "" to "No Navigation"

    if (store.state.pagePathsMap.containsKey(pagePath)) {
        val selectedPageIndex =
            store.state.pagePathsMap.getValue(
                pagePath,
            )

        // The index comes from pagePathsMap and is used on pageList directly, so the two must
        // agree.
        jackpotPageName = store.state.pageList[selectedPageIndex].name
        store.dispatch(
            UpdateSelectedPage(
                store.state.selectedPageIndex,
                selectedPageIndex,
            ),
        )
        navigatedTo = "Jackpot Page"
    }
    // The event is sent only when the jackpot is cached with a game list, and only if the builder
    // returns a non-null event.
    if (jp != null && gamesList != null) {
        FeaturedJackpotAnalyticsBuilder.userTapOnJackpotWidgetEvent(
            jalvoLiaJackpot = jp,
            section = jackpotPageName,
            rank = action.rank,
            result = navigatedTo,
            games = gamesList,
        )?.let { trackingCoordinator.trackEvent(it) }
    }
}

/**
 * Selects the "jackpots" page (which also selects the jackpot tab). A lobby without that page
 * stays where it is.
 */
private fun openJackpotHub(store: Store<CasinoLobbyState>) {
    store.state.pagePathsMap["jackpots"]?.let { jackpotsPageIndex ->
        store.dispatch(UpdateSelectedPage(store.state.selectedPageIndex, jackpotsPageIndex))
    }
}

/**
 * Same path lookup and navigation as the banner tap, without analytics.
 */
private fun navigateToJackpotsPageViaViewAll(
    store: Store<CasinoLobbyState>,
    action: FeaturedJPViewAllTapped,
    gameDataRepository: GameDataRepository,
) {
    val categoryId = action.categoryId
    val pagePath =
        (gameDataRepository.store.state as GameDataState).featuredJackpotPagePaths.get(categoryId)
            ?: ""
    if (store.state.pagePathsMap.containsKey(pagePath)) {
        val selectedPageIndex = store.state.pagePathsMap.getValue(pagePath)
        store.dispatch(
            UpdateSelectedPage(store.state.selectedPageIndex, selectedPageIndex),
        )
    }
}

/**
 * Reloads the lobby. The lobby cache in the game-data store is cleared synchronously, before the
 * coroutine starts. The coroutine then sets the page, refreshes recently played games, collapses
 * search, refetches config, reloads the promo carousel and notifies the config repository. Casino
 * spins are fetched behind a flag. Unlike FetchCasinoLobby, this does not refetch the CX banner.
 */
fun reloadLobby(
    scope: CoroutineScope,
    activeProductConfigProvider: ProductConfigProvider,
    casinoConfigRepository: CasinoConfigRepository,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: ICasinoTrackingCoordinator,
    featureFlagProvider: FeatureFlagProvider,
    store: Store<CasinoLobbyState>,
    casinoSpinsRepository: CasinoSpinsRepository,
    reloadPromoCarousel: () -> Unit,
) {
    // Clear cached casino lobby data
    gameDataRepository.store.dispatch(GameDataActions.ClearCasinoLobbyData)

    scope.launch {

        // When the reset flag is set, the lobby returns to page 0; otherwise it keeps the current
        // page and dispatches ShouldResetSelectedPage.
        if (store.state.shouldResetSelectedPageIndex) {
            store.dispatch(
                UpdateSelectedPage(store.state.selectedPageIndex, 0),
            )
        } else {
            store.dispatch(ShouldResetSelectedPage)
        }

        store.dispatch(FetchRecentlyPlayedGames)

        store.dispatch(UpdateIsSearchButtonExpanded(false))

        // Fetch new casino lobby config
        handleFetchCasinoLobby(
            scope,
            activeProductConfigProvider,
            casinoConfigRepository,
            trackingCoordinator,
            store,
            gameDataRepository,
            featureFlagProvider,
        )

        // handleFetchCasinoLobby launches its own coroutine, so the carousel reload and
        // onLobbyReloaded run without waiting for the new config.
        reloadPromoCarousel()

        casinoConfigRepository.onLobbyReloaded()

        if (
            featureFlagProvider.isEnabled(
                FeatureFlag.CAS_CasinoSpinsBadgesEnabled,
            )
        ) {
            // Spins are fetched only when the spins badges flag is enabled.
            casinoSpinsRepository.fetchGamesWithCasinoSpins()
        }
    }
}

private fun setReloadPromoCarousel(action: SetReloadPromoCarousel) {
    reloadPromoCarousel = action.reloadPromoCarousel
}

/**
 * Builds one pipe-separated load message for a page and sends it to the lobby provider. Widget
 * keys are matched exactly, case-sensitive, and unlisted keys add nothing. For example, page
 * "Home" with PromoBanners then RecentlyPlayed yields "| Native Home page loaded   | Carousel
 * added with cards| Recently played games carousel added".
 */
private fun trackPageLoadEvent(
    page: CasinoPageModel,
    provider: CasinoLobbyProvider,
) {
    var trackingMessage = "| Native " + page.name + " page loaded  "
    page.widgets?.forEach { widget ->
        when (widget.key) {
            "DynamicGames" -> {
                // Only a layoutType of "slider" is reported as a slider; any other or missing
                // layout is reported as a grid.
                if (widget.values["layoutType"] == "slider") {
                    trackingMessage += " | Dynamic games slider added for ${widget.values["title"]} - ${widget.values["dynamicCategoryId"]}"
                } else {
                    trackingMessage += " | Dynamic games grid added for ${widget.values["title"]} - ${widget.values["dynamicCategoryId"]}"
                }
            }

            "PersonalPromo" -> {
                trackingMessage += " | PPW added"
            }

            "PromoBanners" -> {
                trackingMessage += " | Carousel added with cards"
            }

            "RecentlyPlayed" -> {
                trackingMessage += "| Recently played games carousel added"
            }

            "FeaturedGame" -> {
                trackingMessage += " | Featured game added for ${widget.values["dynamicCategoryId"]}"
            }

            "SuggestedGames" -> {
                trackingMessage += "| Suggested games widget added"
            }

            "FeaturedJackpots" -> {
                trackingMessage += "| Featured Jackpot widget added"
            }

            "MarketingCarousel" -> {
                trackingMessage += "| Marketing Promo Carousel added for zone - ${widget.values["zoneName"]}"
            }

            "MarketingStrapline" -> {
                trackingMessage += "| Marketing Promo Strapline added for zone - ${widget.values["zoneName"]}"
            }
        }
    }

    // A page with null widgets sends just the header segment.
    provider.trackNativeCasinoLobbyLoad(lobbyName = trackingMessage)
}

/**
 * Writes the active ids into the global CasinoConfigOverride. A null config sets all three fields
 * to null; ids are stored as text.
 */
private fun updateActiveCasinoConfigInfo(casinoConfig: CasinoConfigModel?) {
    CasinoConfigOverride.apply {
        activePublishedCasinoId = casinoConfig?.publishedCasinoId?.toString()
        activeCatalogId = casinoConfig?.catalogId?.toString()
        activeCatalogName = casinoConfig?.catalogName
    }
}

/**
 * Starts a background global casino credits fetch and returns the given state unchanged.
 */
private fun updateLobbyWithGCC(
    state: CasinoLobbyState,
    scope: CoroutineScope,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
): CasinoLobbyState {
    scope.launch {
        globalCasinoCreditsRepository.fetch()
    }
    return state
}
