/*
 * Adapts a TrackingCoordinator into an ICasinoTrackingCoordinator. get() fetches the coordinator
 * from the stored provider and passes it to
 * CasinoCoreModule.INSTANCE.providesCasinoTrackingCoordinator. The result is checked for null
 * before it is returned.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory implements Provider<ICasinoTrackingCoordinator> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public ICasinoTrackingCoordinator get() {
    // The TrackingCoordinator is requested anew on each call, so whether all casino coordinators
    // share one tracker depends on that provider's scope.
    return providesCasinoTrackingCoordinator(trackingCoordinatorProvider.get());
  }

  public static CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory(trackingCoordinatorProvider);
  }

  public static ICasinoTrackingCoordinator providesCasinoTrackingCoordinator(
      TrackingCoordinator trackingCoordinator) {
    // The conversion itself happens in the module, and this class only forwards the argument.
    ICasinoTrackingCoordinator casinoTrackingCoordinator = CasinoCoreModule.INSTANCE.providesCasinoTrackingCoordinator(trackingCoordinator);
    // A null result from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(casinoTrackingCoordinator);
    return casinoTrackingCoordinator;
  }
}
