package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;

import fe.a_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies BalanceDaemon by calling the module with a CoroutineScope and a
 * BalanceAnalyticsTracker, both fetched from their providers on each get().
 */
public final class FinancialPlatformModule_ProvideBalanceDaemonFactory implements a_2<BalanceDaemon> {
  private final FinancialPlatformModule module;

  private final a_2<CoroutineScope> coroutineScopeProvider;

  private final a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  public FinancialPlatformModule_ProvideBalanceDaemonFactory(FinancialPlatformModule module,
      a_2<CoroutineScope> coroutineScopeProvider,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.balanceAnalyticsTrackerProvider = balanceAnalyticsTrackerProvider;
  }

  @Override
  public BalanceDaemon get() {
    // The scope is fetched before the tracker. Neither is fetched until get() runs, so building
    // this factory creates neither dependency.
    return provideBalanceDaemon(module, coroutineScopeProvider.get(), balanceAnalyticsTrackerProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceDaemonFactory create(
      FinancialPlatformModule module, a_2<CoroutineScope> coroutineScopeProvider,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider) {
    return new FinancialPlatformModule_ProvideBalanceDaemonFactory(module, coroutineScopeProvider, balanceAnalyticsTrackerProvider);
  }

  public static BalanceDaemon provideBalanceDaemon(FinancialPlatformModule instance,
      CoroutineScope coroutineScope, BalanceAnalyticsTracker balanceAnalyticsTracker) {
    BalanceDaemon daemon = instance.provideBalanceDaemon(coroutineScope, balanceAnalyticsTracker);
    o_2.f(daemon);
    return daemon;
  }
}
