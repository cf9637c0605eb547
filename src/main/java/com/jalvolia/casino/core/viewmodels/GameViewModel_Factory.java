package com.jalvolia.casino.core.viewmodels;

import android.content.Context;

import com.jalvolia.gaming.common.utils.OrientationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider;
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepository;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

/**
 * Factory for GameViewModel with twenty dependencies. Each get() resolves all twenty providers and
 * builds a new view model; nothing is cached between calls.
 */
public final class GameViewModel_Factory implements LazyProvider {
    private final LazyProvider<AppConfigProvider> appConfigProvider;
    private final LazyProvider<BrandConfigProvider> brandConfigProvider;
    private final LazyProvider<ChangeUserPlayModeRepository> changeUserPlayModeRepositoryProvider;
    private final LazyProvider<Context> contextProvider;
    private final LazyProvider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final LazyProvider<FeatureFlagProvider> featureFlagProvider;
    private final LazyProvider<GLGWProvider> glgwProvider;
    private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;
    private final LazyProvider<GameDetailsProvider> gameDetailsProvider;
    private final LazyProvider<GameLaunchManager> gameLaunchManagerProvider;
    private final LazyProvider<GameRepository> gameRepositoryProvider;
    private final LazyProvider<GamesEventsProvider> gamesEventsProvider;
    private final LazyProvider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;
    private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final LazyProvider<OrientationManager> orientationManagerProvider;
    private final LazyProvider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider;
    private final LazyProvider<ProductConfigProvider> productConfigProvider;
    private final LazyProvider<ResourceHandler> resourceHandlerProvider;
    private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;
    private final LazyProvider<UserProvider> userProvider;

    /**
     * Positional order is the contract. This constructor, create(), newInstance() and the
     * GameViewModel constructor all take the same twenty types in the same sequence, from
     * CoroutineDispatcher to OrientationManager. The field declarations are alphabetical and do
     * not follow that order. The twenty declared types all differ, so most swapped arguments fail
     * to compile instead of binding silently. Any reorder must still be applied to all four lists
     * together.
     */
    public GameViewModel_Factory(LazyProvider<CoroutineDispatcher> lazyProvider, LazyProvider<GameLaunchManager> lazyProvider2, LazyProvider<GameDataRepository> lazyProvider3, LazyProvider<BrandConfigProvider> lazyProvider4, LazyProvider<GLGWProvider> lazyProvider5, LazyProvider<GameDetailsProvider> lazyProvider6, LazyProvider<GamesEventsProvider> lazyProvider7, LazyProvider<GameRepository> lazyProvider8, LazyProvider<ResourceHandler> lazyProvider9, LazyProvider<ChangeUserPlayModeRepository> lazyProvider10, LazyProvider<TrackingCoordinator> lazyProvider11, LazyProvider<UserProvider> lazyProvider12, LazyProvider<ProductConfigProvider> lazyProvider13, LazyProvider<Context> lazyProvider14, LazyProvider<PlayerJackpotOptOutRepository> lazyProvider15, LazyProvider<AppConfigProvider> lazyProvider16, LazyProvider<GlobalCasinoCreditsRepository> lazyProvider17, LazyProvider<MultiJackpotRepository> lazyProvider18, LazyProvider<FeatureFlagProvider> lazyProvider19, LazyProvider<OrientationManager> lazyProvider20) {
        this.coroutineDispatcherProvider = lazyProvider;
        this.gameLaunchManagerProvider = lazyProvider2;
        this.gameDataRepositoryProvider = lazyProvider3;
        this.brandConfigProvider = lazyProvider4;
        this.glgwProvider = lazyProvider5;
        this.gameDetailsProvider = lazyProvider6;
        this.gamesEventsProvider = lazyProvider7;
        this.gameRepositoryProvider = lazyProvider8;
        this.resourceHandlerProvider = lazyProvider9;
        this.changeUserPlayModeRepositoryProvider = lazyProvider10;
        this.trackingCoordinatorProvider = lazyProvider11;
        this.userProvider = lazyProvider12;
        this.productConfigProvider = lazyProvider13;
        this.contextProvider = lazyProvider14;
        this.playerJackpotOptOutRepositoryProvider = lazyProvider15;
        this.appConfigProvider = lazyProvider16;
        this.globalCasinoCreditsRepositoryProvider = lazyProvider17;
        this.multiJackpotRepositoryProvider = lazyProvider18;
        this.featureFlagProvider = lazyProvider19;
        this.orientationManagerProvider = lazyProvider20;
    }

    public static GameViewModel_Factory create(LazyProvider<CoroutineDispatcher> lazyProvider, LazyProvider<GameLaunchManager> lazyProvider2, LazyProvider<GameDataRepository> lazyProvider3, LazyProvider<BrandConfigProvider> lazyProvider4, LazyProvider<GLGWProvider> lazyProvider5, LazyProvider<GameDetailsProvider> lazyProvider6, LazyProvider<GamesEventsProvider> lazyProvider7, LazyProvider<GameRepository> lazyProvider8, LazyProvider<ResourceHandler> lazyProvider9, LazyProvider<ChangeUserPlayModeRepository> lazyProvider10, LazyProvider<TrackingCoordinator> lazyProvider11, LazyProvider<UserProvider> lazyProvider12, LazyProvider<ProductConfigProvider> lazyProvider13, LazyProvider<Context> lazyProvider14, LazyProvider<PlayerJackpotOptOutRepository> lazyProvider15, LazyProvider<AppConfigProvider> lazyProvider16, LazyProvider<GlobalCasinoCreditsRepository> lazyProvider17, LazyProvider<MultiJackpotRepository> lazyProvider18, LazyProvider<FeatureFlagProvider> lazyProvider19, LazyProvider<OrientationManager> lazyProvider20) {
        // Only stores the providers; nothing is resolved until get().
        GameViewModel_Factory gameViewModel_Factory = new GameViewModel_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9, lazyProvider10, lazyProvider11, lazyProvider12, lazyProvider13, lazyProvider14, lazyProvider15, lazyProvider16, lazyProvider17, lazyProvider18, lazyProvider19, lazyProvider20);
        return gameViewModel_Factory;
    }

    /**
     * Takes values that are already resolved and bypasses the providers entirely. The argument
     * order must match the constructor exactly.
     */
    public static GameViewModel newInstance(CoroutineDispatcher coroutineDispatcher, GameLaunchManager gameLaunchManager, GameDataRepository gameDataRepository, BrandConfigProvider brandConfigProvider2, GLGWProvider gLGWProvider, GameDetailsProvider gameDetailsProvider2, GamesEventsProvider gamesEventsProvider2, GameRepository gameRepository, ResourceHandler resourceHandler, ChangeUserPlayModeRepository changeUserPlayModeRepository, TrackingCoordinator trackingCoordinator, UserProvider userProvider2, ProductConfigProvider productConfigProvider2, Context context, PlayerJackpotOptOutRepository playerJackpotOptOutRepository, AppConfigProvider appConfigProvider2, GlobalCasinoCreditsRepository globalCasinoCreditsRepository, MultiJackpotRepository multiJackpotRepository, FeatureFlagProvider featureFlagProvider2, OrientationManager orientationManager) {
        GameViewModel gameViewModel = new GameViewModel(coroutineDispatcher, gameLaunchManager, gameDataRepository, brandConfigProvider2, gLGWProvider, gameDetailsProvider2, gamesEventsProvider2, gameRepository, resourceHandler, changeUserPlayModeRepository, trackingCoordinator, userProvider2, productConfigProvider2, context, playerJackpotOptOutRepository, appConfigProvider2, globalCasinoCreditsRepository, multiJackpotRepository, featureFlagProvider2, orientationManager);
        return gameViewModel;
    }

    @Override
    public GameViewModel get() {
        // Providers are resolved left to right in constructor order: the dispatcher first and
        // OrientationManager last. If any provider throws, the later ones are never called and no
        // view model is created. The Context is fetched from its provider on each call, so every
        // view model holds whatever Context that provider returned at construction time.
        return newInstance(this.coroutineDispatcherProvider.get(), this.gameLaunchManagerProvider.get(), this.gameDataRepositoryProvider.get(), this.brandConfigProvider.get(), this.glgwProvider.get(), this.gameDetailsProvider.get(), this.gamesEventsProvider.get(), this.gameRepositoryProvider.get(), this.resourceHandlerProvider.get(), this.changeUserPlayModeRepositoryProvider.get(), this.trackingCoordinatorProvider.get(), this.userProvider.get(), this.productConfigProvider.get(), this.contextProvider.get(), this.playerJackpotOptOutRepositoryProvider.get(), this.appConfigProvider.get(), this.globalCasinoCreditsRepositoryProvider.get(), this.multiJackpotRepositoryProvider.get(), this.featureFlagProvider.get(), this.orientationManagerProvider.get());
    }
}
