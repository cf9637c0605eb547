/*
 * Turns six Provider sources into a FinancialPlatformManager: create wraps the sources in a
 * factory, get asks each source for one value, and newInstance passes those values to the
 * manager's constructor. The factory holds only the sources, which are set once in the constructor
 * and never changed, so one factory can serve any number of get calls.
 */
package com.jalvolia.financialplatformsdk;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;

import javax.inject.Provider;

/**
 * Builds FinancialPlatformManager from six held Provider sources. It keeps no built manager, so nothing
 * is cached between get() calls.
 */
public final class FinancialPlatformManager_Factory implements Provider {
  /**
   * Read on every get, like the five fields below; whether two managers share a BalanceManager
   * depends only on what this source returns.
   */
  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<WithdrawalManager> withdrawalManagerProvider;

  private final Provider<DepositManager> depositManagerProvider;

  private final Provider<SecureBrowserManager> secureBrowserManagerProvider;

  private final Provider<EventsManager> eventsManagerProvider;

  private final Provider<FPLifecycleListener> lifecycleListenerProvider;

  public FinancialPlatformManager_Factory(Provider<BalanceManager> balanceManagerProvider,
      Provider<WithdrawalManager> withdrawalManagerProvider,
      Provider<DepositManager> depositManagerProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<EventsManager> eventsManagerProvider,
      Provider<FPLifecycleListener> lifecycleListenerProvider) {
    this.balanceManagerProvider = balanceManagerProvider;
    this.withdrawalManagerProvider = withdrawalManagerProvider;
    this.depositManagerProvider = depositManagerProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
  }

  @Override
  public FinancialPlatformManager get() {
    // Asks the sources in constructor-parameter order, balance first and lifecycle listener last,
    // so any side effects of the sources happen in that order; a source that throws stops the
    // build before the manager's constructor runs.
    return newInstance(balanceManagerProvider.get(), withdrawalManagerProvider.get(), depositManagerProvider.get(), secureBrowserManagerProvider.get(), eventsManagerProvider.get(), lifecycleListenerProvider.get());
  }

  /**
   * Static entry point matching the constructor; it only calls the constructor, so either may be
   * used to build the factory.
   */
  public static FinancialPlatformManager_Factory create(
      Provider<BalanceManager> balanceManagerProvider,
      Provider<WithdrawalManager> withdrawalManagerProvider,
      Provider<DepositManager> depositManagerProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<EventsManager> eventsManagerProvider,
      Provider<FPLifecycleListener> lifecycleListenerProvider) {
    return new FinancialPlatformManager_Factory(balanceManagerProvider, withdrawalManagerProvider, depositManagerProvider, secureBrowserManagerProvider, eventsManagerProvider, lifecycleListenerProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build a manager without going through the
   * Provider sources.
   */
  public static FinancialPlatformManager newInstance(BalanceManager balanceManager,
      WithdrawalManager withdrawalManager, DepositManager depositManager,
      SecureBrowserManager secureBrowserManager, EventsManager eventsManager,
      FPLifecycleListener lifecycleListener) {
    // Passes the arguments straight through with no null checks here, so any check on them rests
    // with FinancialPlatformManager's constructor.
    return new FinancialPlatformManager(balanceManager, withdrawalManager, depositManager, secureBrowserManager, eventsManager, lifecycleListener);
  }
}
