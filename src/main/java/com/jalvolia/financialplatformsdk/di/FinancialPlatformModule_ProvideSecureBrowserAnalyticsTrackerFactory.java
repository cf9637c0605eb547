package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker;
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import fe.a_2;

/**
 * Supplies the SecureBrowserAnalyticsTracker that ProvideSecureBrowserTrackingMiddlewareFactory
 * turns into postware. The module builds the tracker from an FPAnalyticsEventTracker.
 */
public final class FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory implements a_2<SecureBrowserAnalyticsTracker> {
  private final FinancialPlatformModule module;

  private final a_2<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider;

  public FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory(
      FinancialPlatformModule module,
      a_2<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    this.module = module;
    this.fpAnalyticsEventTrackerProvider = fpAnalyticsEventTrackerProvider;
  }

  @Override
  public SecureBrowserAnalyticsTracker get() {
    // Each call resolves the event tracker again and builds through the module. This class caches
    // nothing.
    return provideSecureBrowserAnalyticsTracker(module, fpAnalyticsEventTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory create(
      FinancialPlatformModule module,
      a_2<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory(module, fpAnalyticsEventTrackerProvider);
  }

  public static SecureBrowserAnalyticsTracker provideSecureBrowserAnalyticsTracker(
      FinancialPlatformModule instance, FPAnalyticsEventTracker fpAnalyticsEventTracker) {
    SecureBrowserAnalyticsTracker tracker = instance.provideSecureBrowserAnalyticsTracker(fpAnalyticsEventTracker);
    o_2.f(tracker);
    return tracker;
  }
}
