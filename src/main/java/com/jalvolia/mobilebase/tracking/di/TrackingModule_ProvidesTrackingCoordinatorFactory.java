/*
 * Builds the TrackingCoordinator by handing the Omnom, Braze and NewRelic managers and a
 * TrackingProvider to TrackingModule. The Braze and NewRelic managers each also take an
 * OmnomTrackingManager. Whether those managers and the coordinator see one Omnom instance
 * therefore depends on the providers passed in, not on this factory. Providers are resolved only
 * in get(), in parameter order, and a null coordinator is rejected. The feature-load tracker
 * factory takes the resulting coordinator.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.tracking.braze.BrazeTrackingManager;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager;
import com.jalvolia.tracking.util.TrackingProvider;

import javax.inject.Provider;

public final class TrackingModule_ProvidesTrackingCoordinatorFactory implements Provider<TrackingCoordinator> {
  private final Provider<OmnomTrackingManager> omnomTrackingManagerProvider;

  private final Provider<BrazeTrackingManager> brazeTrackingManagerProvider;

  private final Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider;

  private final Provider<TrackingProvider> trackingProvider;

  public TrackingModule_ProvidesTrackingCoordinatorFactory(
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      Provider<TrackingProvider> trackingProvider) {
    this.omnomTrackingManagerProvider = omnomTrackingManagerProvider;
    this.brazeTrackingManagerProvider = brazeTrackingManagerProvider;
    this.newRelicTrackingManagerProvider = newRelicTrackingManagerProvider;
    this.trackingProvider = trackingProvider;
  }

  public static TrackingModule_ProvidesTrackingCoordinatorFactory create(
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider,
      Provider<TrackingProvider> trackingProvider) {
    // Each call returns a new factory, and nothing is resolved until get() runs.
    return new TrackingModule_ProvidesTrackingCoordinatorFactory(omnomTrackingManagerProvider, brazeTrackingManagerProvider, newRelicTrackingManagerProvider, trackingProvider);
  }

  public static TrackingCoordinator providesTrackingCoordinator(
      OmnomTrackingManager omnomTrackingManager, BrazeTrackingManager brazeTrackingManager,
      NewRelicTrackingManager newRelicTrackingManager, TrackingProvider trackingProvider) {
    TrackingCoordinator trackingCoordinator = TrackingModule.INSTANCE.providesTrackingCoordinator(omnomTrackingManager, brazeTrackingManager, newRelicTrackingManager, trackingProvider);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(trackingCoordinator);
    return trackingCoordinator;
  }

  @Override
  public TrackingCoordinator get() {
    // Resolves the four providers left to right on every call. An exception from any of them stops
    // the rest and skips the module.
    return providesTrackingCoordinator(omnomTrackingManagerProvider.get(), brazeTrackingManagerProvider.get(), newRelicTrackingManagerProvider.get(), trackingProvider.get());
  }
}
