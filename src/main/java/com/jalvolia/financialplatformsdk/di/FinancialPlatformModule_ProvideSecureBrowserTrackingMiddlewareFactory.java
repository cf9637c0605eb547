package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserTrackingPostware;
import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker;

import fe.a_2;

/**
 * The class and static method say "Middleware" after the module method, but they yield a
 * SecureBrowserTrackingPostware. Search by the method name, since the type name won't find this
 * class.
 */
public final class FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory implements a_2<SecureBrowserTrackingPostware> {
  private final FinancialPlatformModule module;

  private final a_2<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory(
      FinancialPlatformModule module,
      a_2<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider) {
    this.module = module;
    this.secureBrowserAnalyticsTrackerProvider = secureBrowserAnalyticsTrackerProvider;
  }

  @Override
  public SecureBrowserTrackingPostware get() {
    // Takes the tracker from ProvideSecureBrowserAnalyticsTrackerFactory and resolves it again on
    // each call.
    return provideSecureBrowserTrackingMiddleware(module, secureBrowserAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory create(
      FinancialPlatformModule module,
      a_2<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory(module, secureBrowserAnalyticsTrackerProvider);
  }

  public static SecureBrowserTrackingPostware provideSecureBrowserTrackingMiddleware(
      FinancialPlatformModule instance,
      SecureBrowserAnalyticsTracker secureBrowserAnalyticsTracker) {
    SecureBrowserTrackingPostware postware = instance.provideSecureBrowserTrackingMiddleware(secureBrowserAnalyticsTracker);
    o_2.f(postware);
    return postware;
  }
}
