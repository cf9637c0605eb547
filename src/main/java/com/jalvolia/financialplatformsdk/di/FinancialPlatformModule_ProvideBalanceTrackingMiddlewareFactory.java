/*
 * Yields a BalanceTrackingMiddlewareFactory from FinancialPlatformModule, with a
 * BalanceAnalyticsTracker as its only injected input. get() resolves the tracker, then the static
 * provideBalanceTrackingMiddleware calls the module method of the same name and rejects a null
 * result. The returned type is the one FinancialPlatformModule_ProvideBalanceManagerFactory takes
 * as one of its seven inputs.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory implements Provider<BalanceTrackingMiddlewareFactory> {
  private final FinancialPlatformModule module;

  private final Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory(
      FinancialPlatformModule module,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    this.module = module;
    this.balanceAnalyticsTrackerProvider = balanceAnalyticsTrackerProvider;
  }

  @Override
  public BalanceTrackingMiddlewareFactory get() {
    return provideBalanceTrackingMiddleware(module, balanceAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory create(
      FinancialPlatformModule module,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory(module, balanceAnalyticsTrackerProvider);
  }

  public static BalanceTrackingMiddlewareFactory provideBalanceTrackingMiddleware(
      FinancialPlatformModule instance, BalanceAnalyticsTracker balanceAnalyticsTracker) {
    BalanceTrackingMiddlewareFactory factory = instance.provideBalanceTrackingMiddleware(balanceAnalyticsTracker);
    // A null return from the module makes checkNotNullFromProvides throw a NullPointerException,
    // so this method never returns null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
