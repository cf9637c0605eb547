/*
 * Builds the top-level FinancialPlatformManager from six collaborators: BalanceManager,
 * WithdrawalManager, FPLifecycleListener, DepositManager, EventsManager and SecureBrowserManager.
 * The factory holds one Provider per collaborator and resolves them all in get() before a single
 * call to the module's provideFinancialPlatformManager. Several of these inputs, such as the
 * deposit manager, lifecycle listener and events manager, are types that other factories in this
 * package provide, so this factory sits at the end of that chain.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.FinancialPlatformManager;
import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideFinancialPlatformManagerFactory implements Provider<FinancialPlatformManager> {
    private final Provider<BalanceManager> balanceManagerProvider;
    private final Provider<EventsManager> eventsManagerProvider;
    private final Provider<FPLifecycleListener> lifecycleListenerProvider;
    private final FinancialPlatformModule module;
    private final Provider<SecureBrowserManager> secureBrowserManagerProvider;
    /**
     * Supplies the DepositManager argument, which is fourth in the module call.
     */
    private final Provider<DepositManager> secureDepositManagerProvider;
    private final Provider<WithdrawalManager> withdrawalManagerProvider;

    /**
     * Parameter order matches the module method, which differs from the order the fields are
     * declared in. create and get() rely on the same sequence.
     */
    public FinancialPlatformModule_ProvideFinancialPlatformManagerFactory(FinancialPlatformModule financialPlatformModule, Provider<BalanceManager> balanceManagerProvider, Provider<WithdrawalManager> withdrawalManagerProvider, Provider<FPLifecycleListener> lifecycleListenerProvider, Provider<DepositManager> secureDepositManagerProvider, Provider<EventsManager> eventsManagerProvider, Provider<SecureBrowserManager> secureBrowserManagerProvider) {
        this.module = financialPlatformModule;
        this.balanceManagerProvider = balanceManagerProvider;
        this.withdrawalManagerProvider = withdrawalManagerProvider;
        this.lifecycleListenerProvider = lifecycleListenerProvider;
        this.secureDepositManagerProvider = secureDepositManagerProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    }

    public static FinancialPlatformModule_ProvideFinancialPlatformManagerFactory create(FinancialPlatformModule financialPlatformModule, Provider<BalanceManager> balanceManagerProvider, Provider<WithdrawalManager> withdrawalManagerProvider, Provider<FPLifecycleListener> lifecycleListenerProvider, Provider<DepositManager> secureDepositManagerProvider, Provider<EventsManager> eventsManagerProvider, Provider<SecureBrowserManager> secureBrowserManagerProvider) {
        return new FinancialPlatformModule_ProvideFinancialPlatformManagerFactory(financialPlatformModule, balanceManagerProvider, withdrawalManagerProvider, lifecycleListenerProvider, secureDepositManagerProvider, eventsManagerProvider, secureBrowserManagerProvider);
    }

    /**
     * The six collaborators go to the module in this fixed order. A null result makes
     * checkNotNullFromProvides throw NullPointerException rather than return null.
     */
    public static FinancialPlatformManager provideFinancialPlatformManager(FinancialPlatformModule financialPlatformModule, BalanceManager balanceManager, WithdrawalManager withdrawalManager, FPLifecycleListener fPLifecycleListener, DepositManager depositManager, EventsManager eventsManager, SecureBrowserManager secureBrowserManager) {
        FinancialPlatformManager provideFinancialPlatformManager = financialPlatformModule.provideFinancialPlatformManager(balanceManager, withdrawalManager, fPLifecycleListener, depositManager, eventsManager, secureBrowserManager);
        Preconditions.checkNotNullFromProvides(provideFinancialPlatformManager);
        return provideFinancialPlatformManager;
    }

    /**
     * Resolves the six providers left to right, balance manager first and secure browser manager
     * last, and a failure in any one stops the rest from being called. Each call reaches the
     * module again, giving one FinancialPlatformManager per get() unless the providers or the
     * module reuse instances.
     */
    @Override
    public FinancialPlatformManager get() {
        return provideFinancialPlatformManager(this.module, this.balanceManagerProvider.get(), this.withdrawalManagerProvider.get(), this.lifecycleListenerProvider.get(), this.secureDepositManagerProvider.get(), this.eventsManagerProvider.get(), this.secureBrowserManagerProvider.get());
    }
}
