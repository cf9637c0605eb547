/*
 * Produces an IFeatureLoadTracker from a TrackingCoordinator and a NavigationManager by delegating
 * to TrackingModule. Both providers are stored at construction and resolved only inside get(), the
 * coordinator first. The screen-load tracker factory takes an IFeatureLoadTracker as input, so
 * requesting a screen-load tracker through these factories reaches a coordinator as well.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class TrackingModule_ProvidesFeatureLoadTrackerFactory implements Provider<IFeatureLoadTracker> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public TrackingModule_ProvidesFeatureLoadTrackerFactory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static TrackingModule_ProvidesFeatureLoadTrackerFactory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new TrackingModule_ProvidesFeatureLoadTrackerFactory(trackingCoordinatorProvider, navigationManagerProvider);
  }

  public static IFeatureLoadTracker providesFeatureLoadTracker(
      TrackingCoordinator trackingCoordinator, NavigationManager navigationManager) {
    // A null tracker from the module ends in NullPointerException here instead of reaching
    // callers.
    IFeatureLoadTracker featureLoadTracker = TrackingModule.INSTANCE.providesFeatureLoadTracker(trackingCoordinator, navigationManager);
    Preconditions.checkNotNullFromProvides(featureLoadTracker);
    return featureLoadTracker;
  }

  @Override
  public IFeatureLoadTracker get() {
    // Every call resolves both providers again; nothing is kept between calls.
    return providesFeatureLoadTracker(trackingCoordinatorProvider.get(), navigationManagerProvider.get());
  }
}
