package com.jalvolia.financialplatformsdk.di;

import model.Utils;

import com.jalvolia.financialplatformsdk.FinancialPlatformManager;
import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;

import inject.LazyProvider;

/**
 * This is the top of the graph shown here. FinancialPlatformManager pulls in the balance,
 * withdrawal, lifecycle, deposit, events and secure-browser managers, so a single get() can
 * cascade into building most other factories' products.
 */
public final class FinancialPlatformModule_ProvideFinancialPlatformManagerFactory implements LazyProvider<FinancialPlatformManager> {
    private final LazyProvider<BalanceManager> balanceManagerProvider;
    private final LazyProvider<EventsManager> eventsManagerProvider;
    private final LazyProvider<FPLifecycleListener> lifecycleListenerProvider;
    private final FinancialPlatformModule module;
    private final LazyProvider<SecureBrowserManager> secureBrowserManagerProvider;
    private final LazyProvider<DepositManager> secureDepositManagerProvider;
    private final LazyProvider<WithdrawalManager> withdrawalManagerProvider;

    /**
     * The constructor, create() and the module call all take dependencies in the order balance,
     * withdrawal, lifecycle, deposit, events, secure browser. The field list is ordered
     * differently, so match edits against the parameters.
     */
    public FinancialPlatformModule_ProvideFinancialPlatformManagerFactory(FinancialPlatformModule financialPlatformModule, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<WithdrawalManager> withdrawalManagerProvider, LazyProvider<FPLifecycleListener> lifecycleListenerProvider, LazyProvider<DepositManager> secureDepositManagerProvider, LazyProvider<EventsManager> eventsManagerProvider, LazyProvider<SecureBrowserManager> secureBrowserManagerProvider) {
        this.module = financialPlatformModule;
        this.balanceManagerProvider = balanceManagerProvider;
        this.withdrawalManagerProvider = withdrawalManagerProvider;
        this.lifecycleListenerProvider = lifecycleListenerProvider;
        this.secureDepositManagerProvider = secureDepositManagerProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    }

    public static FinancialPlatformModule_ProvideFinancialPlatformManagerFactory create(FinancialPlatformModule financialPlatformModule, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<WithdrawalManager> withdrawalManagerProvider, LazyProvider<FPLifecycleListener> lifecycleListenerProvider, LazyProvider<DepositManager> secureDepositManagerProvider, LazyProvider<EventsManager> eventsManagerProvider, LazyProvider<SecureBrowserManager> secureBrowserManagerProvider) {
        return new FinancialPlatformModule_ProvideFinancialPlatformManagerFactory(financialPlatformModule, balanceManagerProvider, withdrawalManagerProvider, lifecycleListenerProvider, secureDepositManagerProvider, eventsManagerProvider, secureBrowserManagerProvider);
    }

    public static FinancialPlatformManager provideFinancialPlatformManager(FinancialPlatformModule financialPlatformModule, BalanceManager balanceManager, WithdrawalManager withdrawalManager, FPLifecycleListener fPLifecycleListener, DepositManager depositManager, EventsManager eventsManager, SecureBrowserManager secureBrowserManager) {
        FinancialPlatformManager provideFinancialPlatformManager = financialPlatformModule.provideFinancialPlatformManager(balanceManager, withdrawalManager, fPLifecycleListener, depositManager, eventsManager, secureBrowserManager);
        Utils.checkNotNull(provideFinancialPlatformManager);
        return provideFinancialPlatformManager;
    }

    @Override
    public FinancialPlatformManager get() {
        // Arguments are resolved left to right, so the balance manager is obtained before the
        // lifecycle listener's provider asks for one. If the balance provider does not reuse
        // instances, the listener holds a different balance manager from the one passed here.
        return provideFinancialPlatformManager(this.module, this.balanceManagerProvider.get(), this.withdrawalManagerProvider.get(), this.lifecycleListenerProvider.get(), this.secureDepositManagerProvider.get(), this.eventsManagerProvider.get(), this.secureBrowserManagerProvider.get());
    }
}
