/*
 * Supplies ScreenLoadTrackerViewModel objects to Dagger, each built around an IScreenLoadTracker
 * taken from the held provider when get runs.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker;

import javax.inject.Provider;

public final class ScreenLoadTrackerViewModel_Factory implements Provider {
  private final Provider<IScreenLoadTracker> screenLoadTrackerProvider;

  public ScreenLoadTrackerViewModel_Factory(
      Provider<IScreenLoadTracker> screenLoadTrackerProvider) {
    this.screenLoadTrackerProvider = screenLoadTrackerProvider;
  }

  @Override
  public ScreenLoadTrackerViewModel get() {
    // Each call makes a new view model, and the provider's scoping decides whether these view
    // models share one screen tracker.
    return newInstance(screenLoadTrackerProvider.get());
  }

  public static ScreenLoadTrackerViewModel_Factory create(
      Provider<IScreenLoadTracker> screenLoadTrackerProvider) {
    return new ScreenLoadTrackerViewModel_Factory(screenLoadTrackerProvider);
  }

  public static ScreenLoadTrackerViewModel newInstance(IScreenLoadTracker screenLoadTracker) {
    return new ScreenLoadTrackerViewModel(screenLoadTracker);
  }
}
