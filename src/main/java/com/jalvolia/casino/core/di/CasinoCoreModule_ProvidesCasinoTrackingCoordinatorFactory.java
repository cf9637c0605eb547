package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;

import fe.a_2;

/**
 * Turns a TrackingCoordinator into an ICasinoTrackingCoordinator through
 * CasinoCoreModule.INSTANCE. The coordinator is requested from its provider on each get().
 */
public final class CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory implements a_2<ICasinoTrackingCoordinator> {
  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  public CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory(
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public ICasinoTrackingCoordinator get() {
    return providesCasinoTrackingCoordinator(trackingCoordinatorProvider.get());
  }

  public static CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory create(
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    return new CasinoCoreModule_ProvidesCasinoTrackingCoordinatorFactory(trackingCoordinatorProvider);
  }

  /**
   * Static path for callers that already hold a TrackingCoordinator and don't need the provider.
   */
  public static ICasinoTrackingCoordinator providesCasinoTrackingCoordinator(
      TrackingCoordinator trackingCoordinator) {
    ICasinoTrackingCoordinator casinoTrackingCoordinator = CasinoCoreModule.INSTANCE.providesCasinoTrackingCoordinator(trackingCoordinator);
    o_2.f(casinoTrackingCoordinator);
    return casinoTrackingCoordinator;
  }
}
