package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent;
import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory;
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase;

import fe.a_2;

import kotlinx.coroutines.CoroutineScope;

import th.t1_2;

/**
 * Supplies BalanceManager from seven dependencies: two t1_2 values (auth events and active
 * currency code), the wallet use case, a BalanceDaemon, the tracking middleware factory, an
 * analytics tracker and a CoroutineScope.
 */
public final class FinancialPlatformModule_ProvideBalanceManagerFactory implements a_2<BalanceManager> {
  private final FinancialPlatformModule module;

  /**
   * The wildcard accepts any t1_2 whose element type is FPAuthEvent or a subtype of it.
   */
  private final a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider;

  private final a_2<t1_2<String>> activeCurrencyCodeProvider;

  private final a_2<WalletUseCase> walletUseCaseProvider;

  private final a_2<BalanceDaemon> balanceDaemonProvider;

  private final a_2<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider;

  private final a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  private final a_2<CoroutineScope> scopeProvider;

  public FinancialPlatformModule_ProvideBalanceManagerFactory(FinancialPlatformModule module,
      a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider,
      a_2<t1_2<String>> activeCurrencyCodeProvider,
      a_2<WalletUseCase> walletUseCaseProvider,
      a_2<BalanceDaemon> balanceDaemonProvider,
      a_2<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider,
      a_2<CoroutineScope> scopeProvider) {
    this.module = module;
    this.authEventFlowProvider = authEventFlowProvider;
    this.activeCurrencyCodeProvider = activeCurrencyCodeProvider;
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.balanceDaemonProvider = balanceDaemonProvider;
    this.balanceTrackingMiddlewareFactoryProvider = balanceTrackingMiddlewareFactoryProvider;
    this.balanceAnalyticsTrackerProvider = balanceAnalyticsTrackerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BalanceManager get() {
    // All seven providers are called in declaration order on every get(). A failure in one stops
    // the later ones from being called, and no BalanceManager is built.
    return provideBalanceManager(module, authEventFlowProvider.get(), activeCurrencyCodeProvider.get(), walletUseCaseProvider.get(), balanceDaemonProvider.get(), balanceTrackingMiddlewareFactoryProvider.get(), balanceAnalyticsTrackerProvider.get(), scopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceManagerFactory create(
      FinancialPlatformModule module,
      a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider,
      a_2<t1_2<String>> activeCurrencyCodeProvider,
      a_2<WalletUseCase> walletUseCaseProvider,
      a_2<BalanceDaemon> balanceDaemonProvider,
      a_2<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider,
      a_2<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider,
      a_2<CoroutineScope> scopeProvider) {
    return new FinancialPlatformModule_ProvideBalanceManagerFactory(module, authEventFlowProvider, activeCurrencyCodeProvider, walletUseCaseProvider, balanceDaemonProvider, balanceTrackingMiddlewareFactoryProvider, balanceAnalyticsTrackerProvider, scopeProvider);
  }

  /**
   * Parameter order must match the module method. authEventFlow and activeCurrencyCode are both
   * t1_2, but their type arguments differ, so swapping them fails to compile.
   */
  public static BalanceManager provideBalanceManager(FinancialPlatformModule instance,
      t1_2<? extends FPAuthEvent> authEventFlow, t1_2<String> activeCurrencyCode,
      WalletUseCase walletUseCase, BalanceDaemon balanceDaemon,
      BalanceTrackingMiddlewareFactory balanceTrackingMiddlewareFactory,
      BalanceAnalyticsTracker balanceAnalyticsTracker, CoroutineScope scope) {
    BalanceManager manager = instance.provideBalanceManager(authEventFlow, activeCurrencyCode, walletUseCase, balanceDaemon, balanceTrackingMiddlewareFactory, balanceAnalyticsTracker, scope);
    o_2.f(manager);
    return manager;
  }
}
