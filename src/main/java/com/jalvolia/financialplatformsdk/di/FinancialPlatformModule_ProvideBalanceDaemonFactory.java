/*
 * Produces a BalanceDaemon through FinancialPlatformModule from a CoroutineScope and a
 * BalanceAnalyticsTracker. get() resolves both Providers, scope first and tracker second. It
 * passes them with the stored module to provideBalanceDaemon, which calls the module method and
 * checks that the result is not null before returning it.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FinancialPlatformModule_ProvideBalanceDaemonFactory implements Provider<BalanceDaemon> {
  private final FinancialPlatformModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideBalanceDaemonFactory(FinancialPlatformModule module,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.balanceAnalyticsTrackerProvider = balanceAnalyticsTrackerProvider;
  }

  @Override
  public BalanceDaemon get() {
    // Java evaluates arguments left to right, so if the scope Provider throws, the tracker
    // Provider is never asked.
    return provideBalanceDaemon(module, coroutineScopeProvider.get(), balanceAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceDaemonFactory create(
      FinancialPlatformModule module, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideBalanceDaemonFactory(module, coroutineScopeProvider, balanceAnalyticsTrackerProvider);
  }

  public static BalanceDaemon provideBalanceDaemon(FinancialPlatformModule instance,
      CoroutineScope coroutineScope, BalanceAnalyticsTracker balanceAnalyticsTracker) {
    BalanceDaemon daemon = instance.provideBalanceDaemon(coroutineScope, balanceAnalyticsTracker);
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // BalanceDaemon handed out here is never null.
    Preconditions.checkNotNullFromProvides(daemon);
    return daemon;
  }
}
