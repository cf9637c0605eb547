/*
 * Builds WithdrawalEventTracker objects from an FPAnalyticsEventTracker. get() takes a tracker
 * from the held provider and hands it to newInstance, which runs the constructor. create wraps a
 * provider in a new factory, and callers that already hold a tracker can use newInstance to skip
 * the provider.
 */
package com.jalvolia.financialplatformsdk.withdrawal.analytics;

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import javax.inject.Provider;

public final class WithdrawalEventTracker_Factory implements Provider<WithdrawalEventTracker> {
  private final Provider<FPAnalyticsEventTracker> trackerProvider;

  public WithdrawalEventTracker_Factory(
      Provider<FPAnalyticsEventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WithdrawalEventTracker get() {
    // Each call asks the provider again and returns a new WithdrawalEventTracker.
    return newInstance(trackerProvider.get());
  }

  public static WithdrawalEventTracker_Factory create(
      Provider<FPAnalyticsEventTracker> trackerProvider) {
    return new WithdrawalEventTracker_Factory(trackerProvider);
  }

  public static WithdrawalEventTracker newInstance(FPAnalyticsEventTracker tracker) {
    return new WithdrawalEventTracker(tracker);
  }
}
