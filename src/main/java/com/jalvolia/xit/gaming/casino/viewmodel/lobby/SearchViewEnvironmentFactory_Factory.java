/*
 * Supplies SearchViewEnvironmentFactory instances built from a TrackingCoordinator, a
 * DeeplinkDispatcher and a GameDataRepository, each resolved from its own provider when get() is
 * called. The constructor and create only store the providers, and newInstance builds directly
 * from already resolved objects.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher;

import javax.inject.Provider;

public final class SearchViewEnvironmentFactory_Factory implements Provider<SearchViewEnvironmentFactory> {
  /**
   * Uses the TrackingCoordinator type from the tracking package, not the
   * ICasinoTrackingCoordinator used by the lobby environment factory, so the two cannot be
   * substituted for each other.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<DeeplinkDispatcher> deeplinkDispatcherProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  public SearchViewEnvironmentFactory_Factory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<DeeplinkDispatcher> deeplinkDispatcherProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.deeplinkDispatcherProvider = deeplinkDispatcherProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  @Override
  public SearchViewEnvironmentFactory get() {
    // Providers are queried in tracking, deeplink, game data order, and a fresh environment
    // factory is returned on each call with nothing cached.
    return newInstance(trackingCoordinatorProvider.get(), deeplinkDispatcherProvider.get(), gameDataRepositoryProvider.get());
  }

  public static SearchViewEnvironmentFactory_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<DeeplinkDispatcher> deeplinkDispatcherProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider) {
    return new SearchViewEnvironmentFactory_Factory(trackingCoordinatorProvider, deeplinkDispatcherProvider, gameDataRepositoryProvider);
  }

  /**
   * Direct construction path that skips provider lookup; the argument order must match the
   * SearchViewEnvironmentFactory constructor.
   */
  public static SearchViewEnvironmentFactory newInstance(TrackingCoordinator trackingCoordinator,
      DeeplinkDispatcher deeplinkDispatcher, GameDataRepository gameDataRepository) {
    return new SearchViewEnvironmentFactory(trackingCoordinator, deeplinkDispatcher, gameDataRepository);
  }
}
