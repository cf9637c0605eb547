package com.jalvolia.mobilebase.tracking.di;

import model.Utils;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker;
import com.jalvolia.tracking.TrackingCoordinator;

import inject.LazyProvider;

/**
 * Needs a TrackingCoordinator, which is itself assembled from the Omnom, Braze and New Relic
 * managers, so the first get() here can start a long build chain.
 */
public final class TrackingModule_ProvidesFeatureLoadTrackerFactory implements LazyProvider<IFeatureLoadTracker> {
  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  private final LazyProvider<NavigationManager> navigationManagerProvider;

  public TrackingModule_ProvidesFeatureLoadTrackerFactory(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<NavigationManager> navigationManagerProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static TrackingModule_ProvidesFeatureLoadTrackerFactory create(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<NavigationManager> navigationManagerProvider) {
    return new TrackingModule_ProvidesFeatureLoadTrackerFactory(trackingCoordinatorProvider, navigationManagerProvider);
  }

  public static IFeatureLoadTracker providesFeatureLoadTracker(
      TrackingCoordinator trackingCoordinator, NavigationManager navigationManager) {
    IFeatureLoadTracker featureLoadTracker = TrackingModule.INSTANCE.providesFeatureLoadTracker(trackingCoordinator, navigationManager);
    Utils.throwIfNullProvided(featureLoadTracker);
    return featureLoadTracker;
  }

  @Override
  public IFeatureLoadTracker get() {
    // The coordinator is resolved before the navigation manager, following argument order.
    return providesFeatureLoadTracker(trackingCoordinatorProvider.get(), navigationManagerProvider.get());
  }
}
