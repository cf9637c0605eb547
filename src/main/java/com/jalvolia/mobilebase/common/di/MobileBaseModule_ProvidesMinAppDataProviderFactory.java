/*
 * Provides the MinAppDataProvider binding from a TrackingCoordinator. get resolves the
 * coordinator, and the static providesMinAppDataProvider forwards it to MobileBaseModule.INSTANCE.
 * A non-null check guards the result before it is returned.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesMinAppDataProviderFactory implements Provider<MinAppDataProvider> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public MobileBaseModule_ProvidesMinAppDataProviderFactory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public MinAppDataProvider get() {
    // The coordinator is resolved on each call, so each get reaches the module method again; the
    // factory caches no MinAppDataProvider.
    return providesMinAppDataProvider(trackingCoordinatorProvider.get());
  }

  public static MobileBaseModule_ProvidesMinAppDataProviderFactory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new MobileBaseModule_ProvidesMinAppDataProviderFactory(trackingCoordinatorProvider);
  }

  public static MinAppDataProvider providesMinAppDataProvider(
      TrackingCoordinator trackingCoordinator) {
    MinAppDataProvider minAppDataProvider = MobileBaseModule.INSTANCE.providesMinAppDataProvider(trackingCoordinator);
    Preconditions.checkNotNullFromProvides(minAppDataProvider);
    return minAppDataProvider;
  }
}
