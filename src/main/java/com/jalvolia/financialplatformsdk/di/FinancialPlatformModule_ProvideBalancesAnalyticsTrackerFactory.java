/*
 * Supplies BalanceAnalyticsTracker by passing an FPAnalyticsEventTracker to
 * FinancialPlatformModule.provideBalancesAnalyticsTracker. The module is stored once, and get()
 * resolves the event tracker again on each call. The static provide method checks the module's
 * result for null before returning it. The daemon, middleware and manager factories in this
 * package all take this tracker type.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideBalancesAnalyticsTrackerFactory implements Provider<BalanceAnalyticsTracker> {
  private final FinancialPlatformModule module;

  private final Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider;

  public FinancialPlatformModule_ProvideBalancesAnalyticsTrackerFactory(
      FinancialPlatformModule module,
      Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    this.module = module;
    this.fpAnalyticsEventTrackerProvider = fpAnalyticsEventTrackerProvider;
  }

  @Override
  public BalanceAnalyticsTracker get() {
    return provideBalancesAnalyticsTracker(module, fpAnalyticsEventTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalancesAnalyticsTrackerFactory create(
      FinancialPlatformModule module,
      Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    return new FinancialPlatformModule_ProvideBalancesAnalyticsTrackerFactory(module, fpAnalyticsEventTrackerProvider);
  }

  public static BalanceAnalyticsTracker provideBalancesAnalyticsTracker(
      FinancialPlatformModule instance, FPAnalyticsEventTracker fpAnalyticsEventTracker) {
    BalanceAnalyticsTracker tracker = instance.provideBalancesAnalyticsTracker(fpAnalyticsEventTracker);
    // A null tracker from the module ends in a NullPointerException here, so every caller gets a
    // non-null value or an exception.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
