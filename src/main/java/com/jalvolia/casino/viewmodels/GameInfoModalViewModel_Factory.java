/*
 * Builds GameInfoModalViewModel instances from fourteen dependencies, each held as a
 * javax.inject.Provider. create wraps the providers in a new factory. get asks every provider for
 * a value at call time and passes the values to newInstance, which calls the view model
 * constructor directly. Whether two view models share a dependency therefore depends on how each
 * supplied Provider scopes its value. The constructor, create, get and newInstance all use one
 * argument order, and it must match the view model constructor's parameter list.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider;
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;
import com.jalvolia.xit.gaming.casino.init.JackpotActionsProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GameInfoModalViewModel_Factory implements Provider {
  /**
   * Each field keeps the Provider itself rather than its value, so each dependency is resolved
   * inside get and not when the factory is built.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GameDetailsProvider> gameDetailsProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<GLGWProvider> glgwProvider;

  private final Provider<ResourceHandler> resourceHandlerProvider;

  private final Provider<JackpotActionsProvider> jackpotActionsProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<GameLaunchProvider> gameLaunchProvider;

  private final Provider<GamesEventsProvider> gameEventsProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

  /**
   * The dispatcher is handed to the view model like any other dependency; which dispatcher it is
   * depends only on what the supplied provider returns.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies. A null provider is not rejected here and only fails with a NullPointerException
   * when get calls it.
   */
  public GameInfoModalViewModel_Factory(Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameDetailsProvider> gameDetailsProvider,
      Provider<BrandConfigProvider> brandConfigProvider, Provider<GLGWProvider> glgwProvider,
      Provider<ResourceHandler> resourceHandlerProvider,
      Provider<JackpotActionsProvider> jackpotActionsProvider, Provider<UserProvider> userProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<GamesEventsProvider> gameEventsProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.gameDetailsProvider = gameDetailsProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.glgwProvider = glgwProvider;
    this.resourceHandlerProvider = resourceHandlerProvider;
    this.jackpotActionsProvider = jackpotActionsProvider;
    this.userProvider = userProvider;
    this.gameLaunchProvider = gameLaunchProvider;
    this.gameEventsProvider = gameEventsProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  @Override
  public GameInfoModalViewModel get() {
    // Providers are called left to right in field order. If one throws, the providers before it
    // have already run and no view model is built.
    return newInstance(trackingCoordinatorProvider.get(), gameDetailsProvider.get(), brandConfigProvider.get(), glgwProvider.get(), resourceHandlerProvider.get(), jackpotActionsProvider.get(), userProvider.get(), gameLaunchProvider.get(), gameEventsProvider.get(), gameDataRepositoryProvider.get(), featureFlagProvider.get(), wiseauSingleGameRepositoryProvider.get(), coroutineDispatcherProvider.get(), multiJackpotRepositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it returns a new factory on every
   * call, unlike the key factories, which share one instance.
   */
  public static GameInfoModalViewModel_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameDetailsProvider> gameDetailsProvider,
      Provider<BrandConfigProvider> brandConfigProvider, Provider<GLGWProvider> glgwProvider,
      Provider<ResourceHandler> resourceHandlerProvider,
      Provider<JackpotActionsProvider> jackpotActionsProvider, Provider<UserProvider> userProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<GamesEventsProvider> gameEventsProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new GameInfoModalViewModel_Factory(trackingCoordinatorProvider, gameDetailsProvider, brandConfigProvider, glgwProvider, resourceHandlerProvider, jackpotActionsProvider, userProvider, gameLaunchProvider, gameEventsProvider, gameDataRepositoryProvider, featureFlagProvider, wiseauSingleGameRepositoryProvider, coroutineDispatcherProvider, multiJackpotRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without providers.
   * It adds no checks, so a null argument reaches the view model constructor unchanged.
   */
  public static GameInfoModalViewModel newInstance(TrackingCoordinator trackingCoordinator,
      GameDetailsProvider gameDetailsProvider, BrandConfigProvider brandConfigProvider,
      GLGWProvider glgwProvider, ResourceHandler resourceHandler,
      JackpotActionsProvider jackpotActionsProvider, UserProvider userProvider,
      GameLaunchProvider gameLaunchProvider, GamesEventsProvider gameEventsProvider,
      GameDataRepository gameDataRepository, FeatureFlagProvider featureFlagProvider,
      WiseauSingleGameRepository wiseauSingleGameRepository,
      CoroutineDispatcher coroutineDispatcher, MultiJackpotRepository multiJackpotRepository) {
    return new GameInfoModalViewModel(trackingCoordinator, gameDetailsProvider, brandConfigProvider, glgwProvider, resourceHandler, jackpotActionsProvider, userProvider, gameLaunchProvider, gameEventsProvider, gameDataRepository, featureFlagProvider, wiseauSingleGameRepository, coroutineDispatcher, multiJackpotRepository);
  }
}
