/*
 * Builds a WithdrawalManager by calling FinancialPlatformModule.provideWithdrawalManager with a
 * BalanceManager, a ConnectionStatusManager and a FinancialPlatformRouter, each drawn from its own
 * provider. The router type comes from the deposit navigation package, so the withdrawal manager
 * depends on that same router type. get() resolves the three inputs and then delegates to the
 * static method, which rejects a null result.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideWithdrawalManagerFactory implements Provider<WithdrawalManager> {
  private final FinancialPlatformModule module;

  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<ConnectionStatusManager> connectionStatusManagerProvider;

  private final Provider<FinancialPlatformRouter> financialPlatformRouterProvider;

  public FinancialPlatformModule_ProvideWithdrawalManagerFactory(FinancialPlatformModule module,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<ConnectionStatusManager> connectionStatusManagerProvider,
      Provider<FinancialPlatformRouter> financialPlatformRouterProvider) {
    this.module = module;
    this.balanceManagerProvider = balanceManagerProvider;
    this.connectionStatusManagerProvider = connectionStatusManagerProvider;
    this.financialPlatformRouterProvider = financialPlatformRouterProvider;
  }

  @Override
  public WithdrawalManager get() {
    // The inputs are resolved left to right: balance, then connection status, then router, all
    // fetched anew on each call. If one provider throws, the later ones are not called and neither
    // is the module method.
    return provideWithdrawalManager(module, balanceManagerProvider.get(), connectionStatusManagerProvider.get(), financialPlatformRouterProvider.get());
  }

  public static FinancialPlatformModule_ProvideWithdrawalManagerFactory create(
      FinancialPlatformModule module, Provider<BalanceManager> balanceManagerProvider,
      Provider<ConnectionStatusManager> connectionStatusManagerProvider,
      Provider<FinancialPlatformRouter> financialPlatformRouterProvider) {
    // Forwards to the constructor with the same argument order; no provider is called here.
    return new FinancialPlatformModule_ProvideWithdrawalManagerFactory(module, balanceManagerProvider, connectionStatusManagerProvider, financialPlatformRouterProvider);
  }

  /**
   * The third parameter is named router rather than financialPlatformRouter; only its position
   * matters to callers.
   */
  public static WithdrawalManager provideWithdrawalManager(FinancialPlatformModule instance,
      BalanceManager balanceManager, ConnectionStatusManager connectionStatusManager,
      FinancialPlatformRouter router) {
    WithdrawalManager withdrawalManager = instance.provideWithdrawalManager(balanceManager, connectionStatusManager, router);
    // Fails with a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(withdrawalManager);
    return withdrawalManager;
  }
}
