package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

import qh.g0_2;

/**
 * This factory does not implement a_2 because the scope is known only at the call site. get
 * therefore takes the scope as an argument, and the other seven dependencies come from providers.
 * GameLaunchEnvironmentFactory_Impl exposes this factory behind an interface.
 */
public final class GameLaunchEnvironment_Factory {
  private final a_2<GLGWProvider> glgwProvider;

  private final a_2<GameRepository> gameRepositoryProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<ResourceHandler> resourceHandlerProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<GLGWPusherClient> glgwPusherClientProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  public GameLaunchEnvironment_Factory(a_2<GLGWProvider> glgwProvider,
      a_2<GameRepository> gameRepositoryProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<ResourceHandler> resourceHandlerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GLGWPusherClient> glgwPusherClientProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    this.glgwProvider = glgwProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.resourceHandlerProvider = resourceHandlerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.glgwPusherClientProvider = glgwPusherClientProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Each call builds a new environment bound to the given scope and queries every provider again.
   */
  public GameLaunchEnvironment get(g0_2 scope) {
    // scope is the seventh constructor argument, between glgwPusherClient and featureFlagProvider.
    // Keep this order in step with the GameLaunchEnvironment constructor.
    return newInstance(glgwProvider.get(), gameRepositoryProvider.get(), gameDataRepositoryProvider.get(), resourceHandlerProvider.get(), trackingCoordinatorProvider.get(), glgwPusherClientProvider.get(), scope, featureFlagProvider.get());
  }

  public static GameLaunchEnvironment_Factory create(a_2<GLGWProvider> glgwProvider,
      a_2<GameRepository> gameRepositoryProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<ResourceHandler> resourceHandlerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GLGWPusherClient> glgwPusherClientProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    return new GameLaunchEnvironment_Factory(glgwProvider, gameRepositoryProvider, gameDataRepositoryProvider, resourceHandlerProvider, trackingCoordinatorProvider, glgwPusherClientProvider, featureFlagProvider);
  }

  /**
   * Builds an environment straight from already-resolved dependencies, without going through the
   * providers.
   */
  public static GameLaunchEnvironment newInstance(GLGWProvider glgwProvider,
      GameRepository gameRepository, GameDataRepository gameDataRepository,
      ResourceHandler resourceHandler, TrackingCoordinator trackingCoordinator,
      GLGWPusherClient glgwPusherClient, g0_2 scope,
      FeatureFlagProvider featureFlagProvider) {
    return new GameLaunchEnvironment(glgwProvider, gameRepository, gameDataRepository, resourceHandler, trackingCoordinator, glgwPusherClient, scope, featureFlagProvider);
  }
}
