package com.jalvolia.financialplatformsdk;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;

import fe.a_2;

/**
 * Builds FinancialPlatformManager from six held a_2 sources. It keeps no built manager, so nothing
 * is cached between get() calls.
 */
public final class FinancialPlatformManager_Factory implements a_2 {
  private final a_2<BalanceManager> balanceManagerProvider;

  private final a_2<WithdrawalManager> withdrawalManagerProvider;

  private final a_2<DepositManager> depositManagerProvider;

  private final a_2<SecureBrowserManager> secureBrowserManagerProvider;

  private final a_2<EventsManager> eventsManagerProvider;

  private final a_2<FPLifecycleListener> lifecycleListenerProvider;

  public FinancialPlatformManager_Factory(a_2<BalanceManager> balanceManagerProvider,
      a_2<WithdrawalManager> withdrawalManagerProvider,
      a_2<DepositManager> depositManagerProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<EventsManager> eventsManagerProvider,
      a_2<FPLifecycleListener> lifecycleListenerProvider) {
    this.balanceManagerProvider = balanceManagerProvider;
    this.withdrawalManagerProvider = withdrawalManagerProvider;
    this.depositManagerProvider = depositManagerProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
  }

  @Override
  public FinancialPlatformManager get() {
    // Every call constructs a new FinancialPlatformManager. The six get() calls run left to right,
    // balance first and lifecycle listener last, so any side effect of one source happens before
    // the next is read.
    return newInstance(balanceManagerProvider.get(), withdrawalManagerProvider.get(), depositManagerProvider.get(), secureBrowserManagerProvider.get(), eventsManagerProvider.get(), lifecycleListenerProvider.get());
  }

  public static FinancialPlatformManager_Factory create(
      a_2<BalanceManager> balanceManagerProvider,
      a_2<WithdrawalManager> withdrawalManagerProvider,
      a_2<DepositManager> depositManagerProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<EventsManager> eventsManagerProvider,
      a_2<FPLifecycleListener> lifecycleListenerProvider) {
    return new FinancialPlatformManager_Factory(balanceManagerProvider, withdrawalManagerProvider, depositManagerProvider, secureBrowserManagerProvider, eventsManagerProvider, lifecycleListenerProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build a manager without going through the
   * a_2 sources.
   */
  public static FinancialPlatformManager newInstance(BalanceManager balanceManager,
      WithdrawalManager withdrawalManager, DepositManager depositManager,
      SecureBrowserManager secureBrowserManager, EventsManager eventsManager,
      FPLifecycleListener lifecycleListener) {
    return new FinancialPlatformManager(balanceManager, withdrawalManager, depositManager, secureBrowserManager, eventsManager, lifecycleListener);
  }
}
