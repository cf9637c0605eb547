/*
 * Supplies a SecureBrowserTrackingPostware built by
 * FinancialPlatformModule.provideSecureBrowserTrackingMiddleware from a
 * SecureBrowserAnalyticsTracker. The class and method names say Middleware while the returned type
 * says Postware, so searching for either word alone finds only part of this wiring. By type it
 * links the output of ProvideSecureBrowserAnalyticsTrackerFactory to the input of
 * ProvideSecureBrowserStoreFactoryFactory.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserTrackingPostware;
import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory implements Provider<SecureBrowserTrackingPostware> {
  private final FinancialPlatformModule module;

  private final Provider<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory(
      FinancialPlatformModule module,
      Provider<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider) {
    this.module = module;
    this.secureBrowserAnalyticsTrackerProvider = secureBrowserAnalyticsTrackerProvider;
  }

  @Override
  public SecureBrowserTrackingPostware get() {
    // The tracker is resolved first; if its provider throws, the module method is never reached.
    return provideSecureBrowserTrackingMiddleware(module, secureBrowserAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory create(
      FinancialPlatformModule module,
      Provider<SecureBrowserAnalyticsTracker> secureBrowserAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserTrackingMiddlewareFactory(module, secureBrowserAnalyticsTrackerProvider);
  }

  public static SecureBrowserTrackingPostware provideSecureBrowserTrackingMiddleware(
      FinancialPlatformModule instance,
      SecureBrowserAnalyticsTracker secureBrowserAnalyticsTracker) {
    SecureBrowserTrackingPostware postware = instance.provideSecureBrowserTrackingMiddleware(secureBrowserAnalyticsTracker);
    // A null postware becomes a NullPointerException here rather than a null dependency further
    // down.
    Preconditions.checkNotNullFromProvides(postware);
    return postware;
  }
}
