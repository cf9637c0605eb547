package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;

import fe.a_2;

/**
 * Supplies the BalanceTrackingMiddlewareFactory type that the BalanceManager factory takes. Its
 * only input is a BalanceAnalyticsTracker, fetched on each get().
 */
public final class FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory implements a_2<BalanceTrackingMiddlewareFactory> {
  private final FinancialPlatformModule module;

  private final a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory(
      FinancialPlatformModule module,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    this.module = module;
    this.balanceAnalyticsTrackerProvider = balanceAnalyticsTrackerProvider;
  }

  @Override
  public BalanceTrackingMiddlewareFactory get() {
    return provideBalanceTrackingMiddleware(module, balanceAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory create(
      FinancialPlatformModule module,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideBalanceTrackingMiddlewareFactory(module, balanceAnalyticsTrackerProvider);
  }

  /**
   * Named provideBalanceTrackingMiddleware, yet it returns a BalanceTrackingMiddlewareFactory; the
   * name matches the module method it calls.
   */
  public static BalanceTrackingMiddlewareFactory provideBalanceTrackingMiddleware(
      FinancialPlatformModule instance, BalanceAnalyticsTracker balanceAnalyticsTracker) {
    BalanceTrackingMiddlewareFactory factory = instance.provideBalanceTrackingMiddleware(balanceAnalyticsTracker);
    o_2.f(factory);
    return factory;
  }
}
