/*
 * Builds GameLaunchEnvironment objects that need a caller-chosen CoroutineScope plus seven
 * injected dependencies. The constructor, or the static create, only stores one Provider per
 * dependency. get(scope) resolves all seven at call time and hands them, together with the scope,
 * to newInstance, which calls the constructor. Each get yields a new environment, so two calls
 * with different scopes give two environments, each tied to its own scope.
 */
package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * This factory does not implement Provider because the scope is known only at the call site. get
 * therefore takes the scope as an argument, and the other seven dependencies come from providers.
 * GameLaunchEnvironmentFactory_Impl exposes this factory behind an interface.
 */
public final class GameLaunchEnvironment_Factory {
  private final Provider<GLGWProvider> glgwProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<ResourceHandler> resourceHandlerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GLGWPusherClient> glgwPusherClientProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public GameLaunchEnvironment_Factory(Provider<GLGWProvider> glgwProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<ResourceHandler> resourceHandlerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GLGWPusherClient> glgwPusherClientProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.glgwProvider = glgwProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.resourceHandlerProvider = resourceHandlerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.glgwPusherClientProvider = glgwPusherClientProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * The scope goes seventh of eight constructor arguments, after the pusher client and before the
   * feature flag provider. For example, get(lobbyScope) builds new GameLaunchEnvironment(glgw,
   * gameRepo, gameDataRepo, resources, tracking, pusher, lobbyScope, flags). Providers are asked
   * left to right, so if one throws, the later ones are never called.
   */
  public GameLaunchEnvironment get(CoroutineScope scope) {
    return newInstance(glgwProvider.get(), gameRepositoryProvider.get(), gameDataRepositoryProvider.get(), resourceHandlerProvider.get(), trackingCoordinatorProvider.get(), glgwPusherClientProvider.get(), scope, featureFlagProvider.get());
  }

  public static GameLaunchEnvironment_Factory create(Provider<GLGWProvider> glgwProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<ResourceHandler> resourceHandlerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GLGWPusherClient> glgwPusherClientProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new GameLaunchEnvironment_Factory(glgwProvider, gameRepositoryProvider, gameDataRepositoryProvider, resourceHandlerProvider, trackingCoordinatorProvider, glgwPusherClientProvider, featureFlagProvider);
  }

  /**
   * Takes resolved values rather than providers, so code that already holds every dependency can
   * build an environment without a factory instance. Its parameters mirror the
   * GameLaunchEnvironment constructor one for one. A change to that constructor therefore means
   * changing this method, get and the stored fields together.
   */
  public static GameLaunchEnvironment newInstance(GLGWProvider glgwProvider,
      GameRepository gameRepository, GameDataRepository gameDataRepository,
      ResourceHandler resourceHandler, TrackingCoordinator trackingCoordinator,
      GLGWPusherClient glgwPusherClient, CoroutineScope scope,
      FeatureFlagProvider featureFlagProvider) {
    return new GameLaunchEnvironment(glgwProvider, gameRepository, gameDataRepository, resourceHandler, trackingCoordinator, glgwPusherClient, scope, featureFlagProvider);
  }
}
