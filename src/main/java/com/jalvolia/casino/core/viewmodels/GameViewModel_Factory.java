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

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for GameViewModel with twenty dependencies. Each get() resolves all twenty providers and
 * builds a new view model; nothing is cached between calls.
 */
public final class GameViewModel_Factory implements Provider {
    private final Provider<AppConfigProvider> appConfigProvider;
    private final Provider<BrandConfigProvider> brandConfigProvider;
    private final Provider<ChangeUserPlayModeRepository> changeUserPlayModeRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    private final Provider<FeatureFlagProvider> featureFlagProvider;
    private final Provider<GLGWProvider> glgwProvider;
    private final Provider<GameDataRepository> gameDataRepositoryProvider;
    private final Provider<GameDetailsProvider> gameDetailsProvider;
    private final Provider<GameLaunchManager> gameLaunchManagerProvider;
    private final Provider<GameRepository> gameRepositoryProvider;
    private final Provider<GamesEventsProvider> gamesEventsProvider;
    private final Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;
    private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final Provider<OrientationManager> orientationManagerProvider;
    private final Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider;
    private final Provider<ProductConfigProvider> productConfigProvider;
    private final Provider<ResourceHandler> resourceHandlerProvider;
    private final Provider<TrackingCoordinator> trackingCoordinatorProvider;
    private final Provider<UserProvider> userProvider;

    /**
     * Positional order is the contract. This constructor, create(), newInstance() and the
     * GameViewModel constructor all take the same twenty types in the same sequence, from
     * CoroutineDispatcher to OrientationManager. The field declarations are alphabetical and do
     * not follow that order. The twenty declared types all differ, so most swapped arguments fail
     * to compile instead of binding silently. Any reorder must still be applied to all four lists
     * together.
     */
    public GameViewModel_Factory(Provider<CoroutineDispatcher> lazyProvider, Provider<GameLaunchManager> lazyProvider2, Provider<GameDataRepository> lazyProvider3, Provider<BrandConfigProvider> lazyProvider4, Provider<GLGWProvider> lazyProvider5, Provider<GameDetailsProvider> lazyProvider6, Provider<GamesEventsProvider> lazyProvider7, Provider<GameRepository> lazyProvider8, Provider<ResourceHandler> lazyProvider9, Provider<ChangeUserPlayModeRepository> lazyProvider10, Provider<TrackingCoordinator> lazyProvider11, Provider<UserProvider> lazyProvider12, Provider<ProductConfigProvider> lazyProvider13, Provider<Context> lazyProvider14, Provider<PlayerJackpotOptOutRepository> lazyProvider15, Provider<AppConfigProvider> lazyProvider16, Provider<GlobalCasinoCreditsRepository> lazyProvider17, Provider<MultiJackpotRepository> lazyProvider18, Provider<FeatureFlagProvider> lazyProvider19, Provider<OrientationManager> lazyProvider20) {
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

    public static GameViewModel_Factory create(Provider<CoroutineDispatcher> lazyProvider, Provider<GameLaunchManager> lazyProvider2, Provider<GameDataRepository> lazyProvider3, Provider<BrandConfigProvider> lazyProvider4, Provider<GLGWProvider> lazyProvider5, Provider<GameDetailsProvider> lazyProvider6, Provider<GamesEventsProvider> lazyProvider7, Provider<GameRepository> lazyProvider8, Provider<ResourceHandler> lazyProvider9, Provider<ChangeUserPlayModeRepository> lazyProvider10, Provider<TrackingCoordinator> lazyProvider11, Provider<UserProvider> lazyProvider12, Provider<ProductConfigProvider> lazyProvider13, Provider<Context> lazyProvider14, Provider<PlayerJackpotOptOutRepository> lazyProvider15, Provider<AppConfigProvider> lazyProvider16, Provider<GlobalCasinoCreditsRepository> lazyProvider17, Provider<MultiJackpotRepository> lazyProvider18, Provider<FeatureFlagProvider> lazyProvider19, Provider<OrientationManager> lazyProvider20) {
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
