package com.jalvolia.mobilebase.tracking.di;

import model.Utils;

import com.jalvolia.mobilebase.tracking.braze.BrazeTrackingManager;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager;
import com.jalvolia.tracking.util.TrackingProvider;

import inject.LazyProvider;

/**
 * Combines the three tracking managers with a TrackingProvider. The Braze and New Relic factories
 * each take an OmnomTrackingManager too, so one get() here may request that manager up to three
 * times unless the providers share an instance.
 */
public final class TrackingModule_ProvidesTrackingCoordinatorFactory implements LazyProvider<TrackingCoordinator> {
  private final LazyProvider<OmnomTrackingManager> omnomTrackingManagerProvider;

  private final LazyProvider<BrazeTrackingManager> brazeTrackingManagerProvider;

  private final LazyProvider<NewRelicTrackingManager> newRelicTrackingManagerProvider;

  private final LazyProvider<TrackingProvider> trackingProvider;

  public TrackingModule_ProvidesTrackingCoordinatorFactory(
      LazyProvider<OmnomTrackingManager> omnomTrackingManagerProvider,
      LazyProvider<BrazeTrackingManager> brazeTrackingManagerProvider,
      LazyProvider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      LazyProvider<TrackingProvider> trackingProvider) {
    this.omnomTrackingManagerProvider = omnomTrackingManagerProvider;
    this.brazeTrackingManagerProvider = brazeTrackingManagerProvider;
    this.newRelicTrackingManagerProvider = newRelicTrackingManagerProvider;
    this.trackingProvider = trackingProvider;
  }

  public static TrackingModule_ProvidesTrackingCoordinatorFactory create(
      LazyProvider<OmnomTrackingManager> omnomTrackingManagerProvider,
      LazyProvider<BrazeTrackingManager> brazeTrackingManagerProvider,
      LazyProvider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      LazyProvider<TrackingProvider> trackingProvider) {
    return new TrackingModule_ProvidesTrackingCoordinatorFactory(omnomTrackingManagerProvider, brazeTrackingManagerProvider, newRelicTrackingManagerProvider, trackingProvider);
  }

  public static TrackingCoordinator providesTrackingCoordinator(
      OmnomTrackingManager omnomTrackingManager, BrazeTrackingManager brazeTrackingManager,
      NewRelicTrackingManager newRelicTrackingManager, TrackingProvider trackingProvider) {
    TrackingCoordinator trackingCoordinator = TrackingModule.INSTANCE.providesTrackingCoordinator(omnomTrackingManager, brazeTrackingManager, newRelicTrackingManager, trackingProvider);
    // Keeping this check before the return means a null coordinator fails at provision, not at its
    // first tracking call.
    Utils.throwIfNullProvided(trackingCoordinator);
    return trackingCoordinator;
  }

  @Override
  public TrackingCoordinator get() {
    // The Omnom manager is resolved before the Braze and New Relic managers, and the
    // TrackingProvider last.
    return providesTrackingCoordinator(omnomTrackingManagerProvider.get(), brazeTrackingManagerProvider.get(), newRelicTrackingManagerProvider.get(), trackingProvider.get());
  }
}
