/*
 * Supplies MbTrackingViewModel instances: get resolves an MbTracker from the held provider at call
 * time and newInstance builds a new view model around it on every call.
 */
package com.jalvolia.mobilebase.observability.trackers;

import javax.inject.Provider;

public final class MbTrackingViewModel_Factory implements Provider {
  private final Provider<MbTracker> mbTrackerProvider;

  public MbTrackingViewModel_Factory(Provider<MbTracker> mbTrackerProvider) {
    this.mbTrackerProvider = mbTrackerProvider;
  }

  @Override
  public MbTrackingViewModel get() {
    return newInstance(mbTrackerProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MbTrackingViewModel_Factory create(Provider<MbTracker> mbTrackerProvider) {
    return new MbTrackingViewModel_Factory(mbTrackerProvider);
  }

  public static MbTrackingViewModel newInstance(MbTracker mbTracker) {
    return new MbTrackingViewModel(mbTracker);
  }
}
