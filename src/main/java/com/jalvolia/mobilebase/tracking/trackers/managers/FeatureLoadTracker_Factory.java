/*
 * Builds FeatureLoadTracker objects for Dagger from two providers, one for a TrackingCoordinator
 * and one for a NavigationManager. get asks each provider for a value at the moment it is called
 * and passes both to newInstance, so every call makes a new tracker unless a scoping wrapper
 * caches this factory. create builds the factory and newInstance builds the tracker, so a
 * component can use either one without going through get.
 */
package com.jalvolia.mobilebase.tracking.trackers.managers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class FeatureLoadTracker_Factory implements Provider {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public FeatureLoadTracker_Factory(Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public FeatureLoadTracker get() {
    return newInstance(trackingCoordinatorProvider.get(), navigationManagerProvider.get());
  }

  public static FeatureLoadTracker_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new FeatureLoadTracker_Factory(trackingCoordinatorProvider, navigationManagerProvider);
  }

  public static FeatureLoadTracker newInstance(TrackingCoordinator trackingCoordinator,
      NavigationManager navigationManager) {
    return new FeatureLoadTracker(trackingCoordinator, navigationManager);
  }
}
