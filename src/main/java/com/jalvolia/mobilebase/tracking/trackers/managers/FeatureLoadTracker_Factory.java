package com.jalvolia.mobilebase.tracking.trackers.managers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;

import provider.LazyProvider;

/**
 * Builds a FeatureLoadTracker from two providers. Every get() call constructs a new tracker rather
 * than reusing one.
 */
public final class FeatureLoadTracker_Factory implements LazyProvider {
  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  private final LazyProvider<NavigationManager> navigationManagerProvider;

  public FeatureLoadTracker_Factory(LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<NavigationManager> navigationManagerProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public FeatureLoadTracker get() {
    // Java evaluates arguments left to right, so the coordinator is requested before the
    // navigation manager.
    return newInstance(trackingCoordinatorProvider.get(), navigationManagerProvider.get());
  }

  public static FeatureLoadTracker_Factory create(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<NavigationManager> navigationManagerProvider) {
    return new FeatureLoadTracker_Factory(trackingCoordinatorProvider, navigationManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a tracker without providers.
   */
  public static FeatureLoadTracker newInstance(TrackingCoordinator trackingCoordinator,
      NavigationManager navigationManager) {
    return new FeatureLoadTracker(trackingCoordinator, navigationManager);
  }
}
