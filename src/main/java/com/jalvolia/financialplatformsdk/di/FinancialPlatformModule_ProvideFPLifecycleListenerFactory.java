package com.jalvolia.financialplatformsdk.di;

import model.Utils;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;

import inject.LazyProvider;

/**
 * Builds FPLifecycleListener from the balance and connection-status managers. DepositManager
 * requests both of these types too, and FinancialPlatformManager also requests BalanceManager.
 */
public final class FinancialPlatformModule_ProvideFPLifecycleListenerFactory implements LazyProvider<FPLifecycleListener> {
    private final LazyProvider<BalanceManager> balanceManagerProvider;
    private final LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider;
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideFPLifecycleListenerFactory(FinancialPlatformModule financialPlatformModule, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider) {
        this.module = financialPlatformModule;
        this.balanceManagerProvider = balanceManagerProvider;
        this.connectionStatusManagerProvider = connectionStatusManagerProvider;
    }

    public static FinancialPlatformModule_ProvideFPLifecycleListenerFactory create(FinancialPlatformModule financialPlatformModule, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider) {
        return new FinancialPlatformModule_ProvideFPLifecycleListenerFactory(financialPlatformModule, balanceManagerProvider, connectionStatusManagerProvider);
    }

    /**
     * Argument order matches the module method: balance first, then connection status. The
     * constructor and create() use the same order.
     */
    public static FPLifecycleListener provideFPLifecycleListener(FinancialPlatformModule financialPlatformModule, BalanceManager balanceManager, ConnectionStatusManager connectionStatusManager) {
        FPLifecycleListener provideFPLifecycleListener = financialPlatformModule.provideFPLifecycleListener(balanceManager, connectionStatusManager);
        Utils.checkNotNull(provideFPLifecycleListener);
        return provideFPLifecycleListener;
    }

    @Override
    public FPLifecycleListener get() {
        // The balance manager is resolved before the connection-status manager. Sharing these
        // instances with DepositManager relies on how those providers are scoped, not on anything
        // here.
        return provideFPLifecycleListener(this.module, this.balanceManagerProvider.get(), this.connectionStatusManagerProvider.get());
    }
}
