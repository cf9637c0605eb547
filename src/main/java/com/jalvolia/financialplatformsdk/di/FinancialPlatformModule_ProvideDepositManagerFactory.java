package com.jalvolia.financialplatformsdk.di;

import model.Utils;

import com.jalvolia.financialplatformsdk.balance.BalanceManager;
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager;
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter;
import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware;
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase;

import inject.LazyProvider;

import coroutines.CoroutineScope;

/**
 * Holds providers rather than instances, so nothing is created until get() runs. Constructing the
 * factory only stores references.
 */
public final class FinancialPlatformModule_ProvideDepositManagerFactory implements LazyProvider<DepositManager> {
    private final LazyProvider<BalanceManager> balanceManagerProvider;
    private final LazyProvider<CoroutineScope> coroutineScopeProvider;
    private final LazyProvider<DepositEventTracker> eventTrackerProvider;
    private final LazyProvider<FinancialPlatformRouter> financialPlatformRouterProvider;
    private final LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider;
    private final LazyProvider<DepositTrackingPostware> depositTrackingPostwareProvider;
    private final LazyProvider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider;
    private final FinancialPlatformModule module;

    /**
     * Parameter order here, in create() and in provideDepositManager follows the module method,
     * not the field list. Keep all three aligned when adding a dependency.
     */
    public FinancialPlatformModule_ProvideDepositManagerFactory(FinancialPlatformModule financialPlatformModule, LazyProvider<FinancialPlatformRouter> financialPlatformRouterProvider, LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider, LazyProvider<DepositTrackingPostware> depositTrackingPostwareProvider, LazyProvider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<DepositEventTracker> eventTrackerProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        this.module = financialPlatformModule;
        this.financialPlatformRouterProvider = financialPlatformRouterProvider;
        this.connectionStatusManagerProvider = connectionStatusManagerProvider;
        this.depositTrackingPostwareProvider = depositTrackingPostwareProvider;
        this.getEmbeddedDepositUrlUseCaseProvider = getEmbeddedDepositUrlUseCaseProvider;
        this.balanceManagerProvider = balanceManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FinancialPlatformModule_ProvideDepositManagerFactory create(FinancialPlatformModule financialPlatformModule, LazyProvider<FinancialPlatformRouter> financialPlatformRouterProvider, LazyProvider<ConnectionStatusManager> connectionStatusManagerProvider, LazyProvider<DepositTrackingPostware> depositTrackingPostwareProvider, LazyProvider<GetEmbeddedDepositUrlUseCase> getEmbeddedDepositUrlUseCaseProvider, LazyProvider<BalanceManager> balanceManagerProvider, LazyProvider<DepositEventTracker> eventTrackerProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        return new FinancialPlatformModule_ProvideDepositManagerFactory(financialPlatformModule, financialPlatformRouterProvider, connectionStatusManagerProvider, depositTrackingPostwareProvider, getEmbeddedDepositUrlUseCaseProvider, balanceManagerProvider, eventTrackerProvider, coroutineScopeProvider);
    }

    /**
     * The event tracker passed here and the one already inside depositTrackingPostware come from
     * separate providers. They are one instance only if those providers are scoped that way,
     * because this factory caches nothing.
     */
    public static DepositManager provideDepositManager(FinancialPlatformModule financialPlatformModule, FinancialPlatformRouter financialPlatformRouter, ConnectionStatusManager connectionStatusManager, DepositTrackingPostware depositTrackingPostware, GetEmbeddedDepositUrlUseCase getEmbeddedDepositUrlUseCase, BalanceManager balanceManager, DepositEventTracker depositEventTracker, CoroutineScope coroutineScope) {
        DepositManager provideDepositManager = financialPlatformModule.provideDepositManager(financialPlatformRouter, connectionStatusManager, depositTrackingPostware, getEmbeddedDepositUrlUseCase, balanceManager, depositEventTracker, coroutineScope);
        Utils.checkNotNull(provideDepositManager);
        return provideDepositManager;
    }

    @Override
    public DepositManager get() {
        // Java evaluates arguments left to right, so the router is resolved first and the
        // coroutine scope last. Any construction a provider triggers happens in that order.
        return provideDepositManager(this.module, this.financialPlatformRouterProvider.get(), this.connectionStatusManagerProvider.get(), this.depositTrackingPostwareProvider.get(), this.getEmbeddedDepositUrlUseCaseProvider.get(), this.balanceManagerProvider.get(), this.eventTrackerProvider.get(), this.coroutineScopeProvider.get());
    }
}
