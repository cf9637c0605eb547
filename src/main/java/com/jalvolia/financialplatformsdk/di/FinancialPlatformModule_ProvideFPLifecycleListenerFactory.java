/*
 * Creates an FPLifecycleListener from a BalanceManager and a ConnectionStatusManager. get()
 * resolves both from providers, balance manager first, and hands them in that order to the
 * module's provideFPLifecycleListener, whose result must not be null. The same two manager types
 * also feed the DepositManager factory in this package.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideFPLifecycleListenerFactory implements Provider<FPLifecycleListener> {
    private final Provider<BalanceManager> balanceManagerProvider;
    private final Provider<ConnectionStatusManager> connectionStatusManagerProvider;
    private final FinancialPlatformModule module;

    /**
     * Stores providers only, so no manager is created or looked up during construction.
     */
    public FinancialPlatformModule_ProvideFPLifecycleListenerFactory(FinancialPlatformModule financialPlatformModule, Provider<BalanceManager> balanceManagerProvider, Provider<ConnectionStatusManager> connectionStatusManagerProvider) {
        this.module = financialPlatformModule;
        this.balanceManagerProvider = balanceManagerProvider;
        this.connectionStatusManagerProvider = connectionStatusManagerProvider;
    }

    public static FinancialPlatformModule_ProvideFPLifecycleListenerFactory create(FinancialPlatformModule financialPlatformModule, Provider<BalanceManager> balanceManagerProvider, Provider<ConnectionStatusManager> connectionStatusManagerProvider) {
        return new FinancialPlatformModule_ProvideFPLifecycleListenerFactory(financialPlatformModule, balanceManagerProvider, connectionStatusManagerProvider);
    }

    /**
     * The argument order, balance manager then connection status manager, mirrors the module
     * method. A null return makes checkNotNullFromProvides throw NullPointerException.
     */
    public static FPLifecycleListener provideFPLifecycleListener(FinancialPlatformModule financialPlatformModule, BalanceManager balanceManager, ConnectionStatusManager connectionStatusManager) {
        FPLifecycleListener provideFPLifecycleListener = financialPlatformModule.provideFPLifecycleListener(balanceManager, connectionStatusManager);
        Preconditions.checkNotNullFromProvides(provideFPLifecycleListener);
        return provideFPLifecycleListener;
    }

    /**
     * If the balance provider throws, the connection status provider is never called.
     */
    @Override
    public FPLifecycleListener get() {
        return provideFPLifecycleListener(this.module, this.balanceManagerProvider.get(), this.connectionStatusManagerProvider.get());
    }
}
