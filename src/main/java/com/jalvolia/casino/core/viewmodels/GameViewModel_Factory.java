/*
 * Supplies GameViewModel objects for dependency injection from twenty separate sources: a
 * coroutine dispatcher, game launch and game data services, brand, app, product and feature-flag
 * configuration, user and tracking services, jackpot and casino-credit repositories, an
 * orientation manager and an Android Context. create captures the sources once, and each get call
 * resolves every one and hands the values to newInstance in a fixed positional order, which builds
 * a new view model. That order runs through the constructor, create, newInstance and get, and it
 * must match GameViewModel's constructor.
 */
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

public final class GameViewModel_Factory implements Provider {
    /**
     * These fields are declared in an order unrelated to the constructor's parameters; each is
     * assigned by name, so reordering the declarations changes nothing.
     */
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
     * Parameter order is dispatcher, launch manager, data repository, brand config, GLGW provider,
     * game details, games events, game repository, resource handler, play-mode repository,
     * tracking coordinator, user, product config, Context, jackpot opt-out repository, app config,
     * casino credits repository, multi-jackpot repository, feature flags, orientation manager. The
     * factory keeps no state besides these.
     */
    public GameViewModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<GameDataRepository> gameDataRepositoryProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<GLGWProvider> glgwProvider, Provider<GameDetailsProvider> gameDetailsProvider, Provider<GamesEventsProvider> gamesEventsProvider, Provider<GameRepository> gameRepositoryProvider, Provider<ResourceHandler> resourceHandlerProvider, Provider<ChangeUserPlayModeRepository> changeUserPlayModeRepositoryProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<UserProvider> userProvider, Provider<ProductConfigProvider> productConfigProvider, Provider<Context> contextProvider, Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider, Provider<AppConfigProvider> appConfigProvider, Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<OrientationManager> orientationManagerProvider) {
        // Each source goes straight into its field with no null check, so a null source only
        // surfaces as an exception when get calls it.
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.gameLaunchManagerProvider = gameLaunchManagerProvider;
        this.gameDataRepositoryProvider = gameDataRepositoryProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.glgwProvider = glgwProvider;
        this.gameDetailsProvider = gameDetailsProvider;
        this.gamesEventsProvider = gamesEventsProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.resourceHandlerProvider = resourceHandlerProvider;
        this.changeUserPlayModeRepositoryProvider = changeUserPlayModeRepositoryProvider;
        this.trackingCoordinatorProvider = trackingCoordinatorProvider;
        this.userProvider = userProvider;
        this.productConfigProvider = productConfigProvider;
        // This is the only Android framework dependency in the list; which Context it yields is
        // decided by the source passed to create.
        this.contextProvider = contextProvider;
        this.playerJackpotOptOutRepositoryProvider = playerJackpotOptOutRepositoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.globalCasinoCreditsRepositoryProvider = globalCasinoCreditsRepositoryProvider;
        this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.orientationManagerProvider = orientationManagerProvider;
    }

    /**
     * Takes the same twenty sources in the same order as the constructor and only forwards them,
     * so every call gives a new factory that shares nothing with others beyond the sources
     * themselves.
     */
    public static GameViewModel_Factory create(Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<GameDataRepository> gameDataRepositoryProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<GLGWProvider> glgwProvider, Provider<GameDetailsProvider> gameDetailsProvider, Provider<GamesEventsProvider> gamesEventsProvider, Provider<GameRepository> gameRepositoryProvider, Provider<ResourceHandler> resourceHandlerProvider, Provider<ChangeUserPlayModeRepository> changeUserPlayModeRepositoryProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<UserProvider> userProvider, Provider<ProductConfigProvider> productConfigProvider, Provider<Context> contextProvider, Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider, Provider<AppConfigProvider> appConfigProvider, Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<OrientationManager> orientationManagerProvider) {
        GameViewModel_Factory gameViewModel_Factory = new GameViewModel_Factory(coroutineDispatcherProvider, gameLaunchManagerProvider, gameDataRepositoryProvider, brandConfigProvider, glgwProvider, gameDetailsProvider, gamesEventsProvider, gameRepositoryProvider, resourceHandlerProvider, changeUserPlayModeRepositoryProvider, trackingCoordinatorProvider, userProvider, productConfigProvider, contextProvider, playerJackpotOptOutRepositoryProvider, appConfigProvider, globalCasinoCreditsRepositoryProvider, multiJackpotRepositoryProvider, featureFlagProvider, orientationManagerProvider);
        return gameViewModel_Factory;
    }

    /**
     * Takes resolved values in constructor order, so a caller holding all twenty can build a view
     * model without a factory. Parameters whose names match a field carry a 2 suffix, but this
     * static method has no fields in scope either way. Each parameter has its own declared type,
     * so two arguments placed in swapped positions are usually rejected at compile time.
     */
    public static GameViewModel newInstance(CoroutineDispatcher coroutineDispatcher, GameLaunchManager gameLaunchManager, GameDataRepository gameDataRepository, BrandConfigProvider brandConfigProvider2, GLGWProvider gLGWProvider, GameDetailsProvider gameDetailsProvider2, GamesEventsProvider gamesEventsProvider2, GameRepository gameRepository, ResourceHandler resourceHandler, ChangeUserPlayModeRepository changeUserPlayModeRepository, TrackingCoordinator trackingCoordinator, UserProvider userProvider2, ProductConfigProvider productConfigProvider2, Context context, PlayerJackpotOptOutRepository playerJackpotOptOutRepository, AppConfigProvider appConfigProvider2, GlobalCasinoCreditsRepository globalCasinoCreditsRepository, MultiJackpotRepository multiJackpotRepository, FeatureFlagProvider featureFlagProvider2, OrientationManager orientationManager) {
        GameViewModel gameViewModel = new GameViewModel(coroutineDispatcher, gameLaunchManager, gameDataRepository, brandConfigProvider2, gLGWProvider, gameDetailsProvider2, gamesEventsProvider2, gameRepository, resourceHandler, changeUserPlayModeRepository, trackingCoordinator, userProvider2, productConfigProvider2, context, playerJackpotOptOutRepository, appConfigProvider2, globalCasinoCreditsRepository, multiJackpotRepository, featureFlagProvider2, orientationManager);
        return gameViewModel;
    }

    /**
     * Every call yields a new GameViewModel, and any sharing or scoping of its dependencies has to
     * come from the sources, not from this factory. A source that returns one shared object gives
     * the same instance to each view model built here.
     */
    @Override
    public GameViewModel get() {
        // Java evaluates these arguments left to right: the dispatcher is resolved first, the
        // Context fourteenth and the orientation manager last. If any source throws, later ones
        // are not asked and no view model is built.
        return newInstance(this.coroutineDispatcherProvider.get(), this.gameLaunchManagerProvider.get(), this.gameDataRepositoryProvider.get(), this.brandConfigProvider.get(), this.glgwProvider.get(), this.gameDetailsProvider.get(), this.gamesEventsProvider.get(), this.gameRepositoryProvider.get(), this.resourceHandlerProvider.get(), this.changeUserPlayModeRepositoryProvider.get(), this.trackingCoordinatorProvider.get(), this.userProvider.get(), this.productConfigProvider.get(), this.contextProvider.get(), this.playerJackpotOptOutRepositoryProvider.get(), this.appConfigProvider.get(), this.globalCasinoCreditsRepositoryProvider.get(), this.multiJackpotRepositoryProvider.get(), this.featureFlagProvider.get(), this.orientationManagerProvider.get());
    }
}
