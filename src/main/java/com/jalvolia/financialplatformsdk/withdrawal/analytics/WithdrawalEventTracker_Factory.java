package com.jalvolia.financialplatformsdk.withdrawal.analytics;

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import fe.a_2;

public final class WithdrawalEventTracker_Factory implements a_2<WithdrawalEventTracker> {
  private final a_2<FPAnalyticsEventTracker> trackerProvider;

  public WithdrawalEventTracker_Factory(
      a_2<FPAnalyticsEventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  /**
   * Every call builds a new WithdrawalEventTracker, using whatever FPAnalyticsEventTracker the
   * provider yields at that moment.
   */
  @Override
  public WithdrawalEventTracker get() {
    return newInstance(trackerProvider.get());
  }

  public static WithdrawalEventTracker_Factory create(
      a_2<FPAnalyticsEventTracker> trackerProvider) {
    return new WithdrawalEventTracker_Factory(trackerProvider);
  }

  /**
   * Lets callers build a tracker directly from an instance they already hold, without a provider.
   */
  public static WithdrawalEventTracker newInstance(FPAnalyticsEventTracker tracker) {
    return new WithdrawalEventTracker(tracker);
  }
}
