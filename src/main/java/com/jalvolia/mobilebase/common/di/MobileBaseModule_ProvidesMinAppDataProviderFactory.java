package com.jalvolia.mobilebase.common.di;

import model.Utils;

import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.tracking.TrackingCoordinator;

import provider.LazyProvider;

/**
 * Produces a MinAppDataProvider from a TrackingCoordinator. Each get() resolves the coordinator
 * and calls the module again.
 */
public final class MobileBaseModule_ProvidesMinAppDataProviderFactory implements LazyProvider<MinAppDataProvider> {
  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  public MobileBaseModule_ProvidesMinAppDataProviderFactory(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public MinAppDataProvider get() {
    return providesMinAppDataProvider(trackingCoordinatorProvider.get());
  }

  public static MobileBaseModule_ProvidesMinAppDataProviderFactory create(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new MobileBaseModule_ProvidesMinAppDataProviderFactory(trackingCoordinatorProvider);
  }

  /**
   * Callable directly with a coordinator that already exists.
   */
  public static MinAppDataProvider providesMinAppDataProvider(
      TrackingCoordinator trackingCoordinator) {
    MinAppDataProvider minAppDataProvider = MobileBaseModule.INSTANCE.providesMinAppDataProvider(trackingCoordinator);
    // The null check must run before the value is returned.
    Utils.throwIfNullProvided(minAppDataProvider);
    return minAppDataProvider;
  }
}
