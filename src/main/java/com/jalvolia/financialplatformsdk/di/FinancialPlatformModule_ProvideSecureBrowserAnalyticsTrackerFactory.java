/*
 * Supplies a SecureBrowserAnalyticsTracker by passing an FPAnalyticsEventTracker from the injected
 * provider to FinancialPlatformModule.provideSecureBrowserAnalyticsTracker. get() resolves that
 * input and delegates to the static provideSecureBrowserAnalyticsTracker, which callers already
 * holding both values can call directly. create() does the same as the constructor. The returned
 * tracker is the input type that ProvideSecureBrowserTrackingMiddlewareFactory takes.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker;
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory implements Provider<SecureBrowserAnalyticsTracker> {
  private final FinancialPlatformModule module;

  private final Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider;

  public FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory(
      FinancialPlatformModule module,
      Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    this.module = module;
    this.fpAnalyticsEventTrackerProvider = fpAnalyticsEventTrackerProvider;
  }

  @Override
  public SecureBrowserAnalyticsTracker get() {
    // The input provider is asked on every call and no result is kept, so each call reaches the
    // module method again.
    return provideSecureBrowserAnalyticsTracker(module, fpAnalyticsEventTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory create(
      FinancialPlatformModule module,
      Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserAnalyticsTrackerFactory(module, fpAnalyticsEventTrackerProvider);
  }

  public static SecureBrowserAnalyticsTracker provideSecureBrowserAnalyticsTracker(
      FinancialPlatformModule instance, FPAnalyticsEventTracker fpAnalyticsEventTracker) {
    SecureBrowserAnalyticsTracker tracker = instance.provideSecureBrowserAnalyticsTracker(fpAnalyticsEventTracker);
    // A null from the module method raises a NullPointerException here, so no caller receives
    // null.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
