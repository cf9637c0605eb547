/*
 * Builds BalanceManager by forwarding seven resolved dependencies to
 * FinancialPlatformModule.provideBalanceManager. The constructor and create only store the module
 * and the Providers; nothing is resolved until get(). get() asks every Provider in parameter order
 * and hands the results to the static provideBalanceManager. That method calls the module, rejects
 * a null result and returns the manager, and it can also be called directly when the dependencies
 * are already at hand.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent;
import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory;
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon;
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker;
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Supplies BalanceManager from seven dependencies: two StateFlow values (auth events and active
 * currency code), the wallet use case, a BalanceDaemon, the tracking middleware factory, an
 * analytics tracker and a CoroutineScope.
 */
public final class FinancialPlatformModule_ProvideBalanceManagerFactory implements Provider<BalanceManager> {
  /**
   * The module is held as an object rather than a Provider because provideBalanceManager is an
   * instance method on it. Every get() uses this same module.
   */
  private final FinancialPlatformModule module;

  /**
   * The wildcard accepts any StateFlow whose element type is FPAuthEvent or a subtype of it.
   */
  private final Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider;

  /**
   * The stored value is a flow, so the manager receives the StateFlow of currency codes rather
   * than one code read at injection time.
   */
  private final Provider<StateFlow<String>> activeCurrencyCodeProvider;

  private final Provider<WalletUseCase> walletUseCaseProvider;

  private final Provider<BalanceDaemon> balanceDaemonProvider;

  private final Provider<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider;

  /**
   * The middleware and daemon module factories in this package also take a
   * BalanceAnalyticsTracker, each through its own Provider. Whether the manager and those objects
   * share one tracker depends on how these Providers are bound.
   */
  private final Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public FinancialPlatformModule_ProvideBalanceManagerFactory(FinancialPlatformModule module,
      Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider,
      Provider<StateFlow<String>> activeCurrencyCodeProvider,
      Provider<WalletUseCase> walletUseCaseProvider,
      Provider<BalanceDaemon> balanceDaemonProvider,
      Provider<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider,
      Provider<CoroutineScope> scopeProvider) {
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
    // Each call makes eight inputs available: the stored module plus seven values fetched from
    // Providers. They are resolved left to right, so if walletUseCaseProvider throws, for example,
    // balanceDaemonProvider and the three Providers after it are never asked.
    return provideBalanceManager(module, authEventFlowProvider.get(), activeCurrencyCodeProvider.get(), walletUseCaseProvider.get(), balanceDaemonProvider.get(), balanceTrackingMiddlewareFactoryProvider.get(), balanceAnalyticsTrackerProvider.get(), scopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideBalanceManagerFactory create(
      FinancialPlatformModule module,
      Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider,
      Provider<StateFlow<String>> activeCurrencyCodeProvider,
      Provider<WalletUseCase> walletUseCaseProvider,
      Provider<BalanceDaemon> balanceDaemonProvider,
      Provider<BalanceTrackingMiddlewareFactory> balanceTrackingMiddlewareFactoryProvider,
      Provider<BalanceAnalyticsTracker> balanceAnalyticsTrackerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new FinancialPlatformModule_ProvideBalanceManagerFactory(module, authEventFlowProvider, activeCurrencyCodeProvider, walletUseCaseProvider, balanceDaemonProvider, balanceTrackingMiddlewareFactoryProvider, balanceAnalyticsTrackerProvider, scopeProvider);
  }

  /**
   * Parameter order must match the module method. authEventFlow and activeCurrencyCode are both
   * StateFlow, but their type arguments differ, so swapping them fails to compile.
   */
  public static BalanceManager provideBalanceManager(FinancialPlatformModule instance,
      StateFlow<? extends FPAuthEvent> authEventFlow, StateFlow<String> activeCurrencyCode,
      WalletUseCase walletUseCase, BalanceDaemon balanceDaemon,
      BalanceTrackingMiddlewareFactory balanceTrackingMiddlewareFactory,
      BalanceAnalyticsTracker balanceAnalyticsTracker, CoroutineScope scope) {
    BalanceManager manager = instance.provideBalanceManager(authEventFlow, activeCurrencyCode, walletUseCase, balanceDaemon, balanceTrackingMiddlewareFactory, balanceAnalyticsTracker, scope);
    // A null BalanceManager from the module stops here with a NullPointerException instead of
    // being returned to the caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
