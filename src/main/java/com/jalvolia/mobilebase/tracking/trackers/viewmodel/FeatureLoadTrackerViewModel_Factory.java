/*
 * Supplies FeatureLoadTrackerViewModel objects to Dagger, each wrapped around an
 * IFeatureLoadTracker taken from the held provider when get runs.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker;

import javax.inject.Provider;

public final class FeatureLoadTrackerViewModel_Factory implements Provider {
  private final Provider<IFeatureLoadTracker> featureLoadTrackerProvider;

  public FeatureLoadTrackerViewModel_Factory(
      Provider<IFeatureLoadTracker> featureLoadTrackerProvider) {
    this.featureLoadTrackerProvider = featureLoadTrackerProvider;
  }

  @Override
  public FeatureLoadTrackerViewModel get() {
    // A new view model is made on every call, and the scoping of the injected provider decides
    // whether these view models share one tracker.
    return newInstance(featureLoadTrackerProvider.get());
  }

  public static FeatureLoadTrackerViewModel_Factory create(
      Provider<IFeatureLoadTracker> featureLoadTrackerProvider) {
    return new FeatureLoadTrackerViewModel_Factory(featureLoadTrackerProvider);
  }

  public static FeatureLoadTrackerViewModel newInstance(IFeatureLoadTracker featureLoadTracker) {
    return new FeatureLoadTrackerViewModel(featureLoadTracker);
  }
}
