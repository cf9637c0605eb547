/*
 * Assembles a DepositManager from seven dependencies: a FinancialPlatformRouter, a
 * ConnectionStatusManager, a DepositTrackingPostware, a GetEmbeddedDepositUrlUseCase, a
 * BalanceManager, a DepositEventTracker and a CoroutineScope. The factory stores only one Provider
 * per dependency and resolves nothing until get(). get() calls each provider in turn and hands the
 * results to the module's provideDepositManager. Several of these inputs, such as the tracking
 * postware and the embedded deposit URL use case, are types that other factories in this package
 * also provide.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter;
import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware;
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FinancialPlatformModule_ProvideDepositManagerFactory implements Provider<DepositManager> {
    private final Provider<BalanceManager> balanceManagerProvider;
    /**
     * The scope is passed straight through to the module, and this class never launches work on
     * it.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<DepositEventTracker> eventTrackerProvider;
    private final Provider<FinancialPlatformRouter> financialPlatformRouterProvider;
    private final Provider<ConnectionStatusManager> connectionStatusManagerProvider;
    private final Provider<DepositTrackingPostware> depositTrackingPostwareProvider;
    private final Provider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider;
    private final FinancialPlatformModule module;

    /**
     * Parameters arrive in the module method's order, not in the order the fields are declared.
     * create and get() both follow this order, so keep the lists aligned when a dependency is
     * added.
     */
    public FinancialPlatformModule_ProvideDepositManagerFactory(FinancialPlatformModule financialPlatformModule, Provider<FinancialPlatformRouter> financialPlatformRouterProvider, Provider<ConnectionStatusManager> connectionStatusManagerProvider, Provider<DepositTrackingPostware> depositTrackingPostwareProvider, Provider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider, Provider<BalanceManager> balanceManagerProvider, Provider<DepositEventTracker> eventTrackerProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.module = financialPlatformModule;
        this.financialPlatformRouterProvider = financialPlatformRouterProvider;
        this.connectionStatusManagerProvider = connectionStatusManagerProvider;
        this.depositTrackingPostwareProvider = depositTrackingPostwareProvider;
        this.getEmbeddedDepositUrlUseCaseProvider = getEmbeddedDepositUrlUseCaseProvider;
        this.balanceManagerProvider = balanceManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FinancialPlatformModule_ProvideDepositManagerFactory create(FinancialPlatformModule financialPlatformModule, Provider<FinancialPlatformRouter> financialPlatformRouterProvider, Provider<ConnectionStatusManager> connectionStatusManagerProvider, Provider<DepositTrackingPostware> depositTrackingPostwareProvider, Provider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider, Provider<BalanceManager> balanceManagerProvider, Provider<DepositEventTracker> eventTrackerProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new FinancialPlatformModule_ProvideDepositManagerFactory(financialPlatformModule, financialPlatformRouterProvider, connectionStatusManagerProvider, depositTrackingPostwareProvider, getEmbeddedDepositUrlUseCaseProvider, balanceManagerProvider, eventTrackerProvider, coroutineScopeProvider);
    }

    /**
     * Argument order must match FinancialPlatformModule.provideDepositManager exactly. A null
     * result makes checkNotNullFromProvides throw NullPointerException.
     */
    public static DepositManager provideDepositManager(FinancialPlatformModule financialPlatformModule, FinancialPlatformRouter financialPlatformRouter, ConnectionStatusManager connectionStatusManager, DepositTrackingPostware depositTrackingPostware, GetEmbeddedDepositUrlUseCase getEmbeddedDepositUrlUseCase, BalanceManager balanceManager, DepositEventTracker depositEventTracker, CoroutineScope coroutineScope) {
        DepositManager provideDepositManager = financialPlatformModule.provideDepositManager(financialPlatformRouter, connectionStatusManager, depositTrackingPostware, getEmbeddedDepositUrlUseCase, balanceManager, depositEventTracker, coroutineScope);
        Preconditions.checkNotNullFromProvides(provideDepositManager);
        return provideDepositManager;
    }

    /**
     * Java evaluates the seven provider get() calls left to right, router first and coroutine
     * scope last. If one provider throws, the providers after it are never called and no
     * DepositManager is built. Every call leads to a new module call, and any sharing of instances
     * depends on the providers passed in.
     */
    @Override
    public DepositManager get() {
        return provideDepositManager(this.module, this.financialPlatformRouterProvider.get(), this.connectionStatusManagerProvider.get(), this.depositTrackingPostwareProvider.get(), this.getEmbeddedDepositUrlUseCaseProvider.get(), this.balanceManagerProvider.get(), this.eventTrackerProvider.get(), this.coroutineScopeProvider.get());
    }
}
