package com.jalvolia.financialplatformsdk.di;

import model.Utils;

import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware;
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;

import inject.LazyProvider;

/**
 * Produces the DepositTrackingPostware that DepositManagerFactory consumes. Its only input is a
 * DepositEventTracker, which is resolved lazily on each get().
 */
public final class FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory implements LazyProvider<DepositTrackingPostware> {
    private final LazyProvider<DepositEventTracker> depositEventTrackerProvider;
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory(FinancialPlatformModule financialPlatformModule, LazyProvider<DepositEventTracker> depositEventTrackerProvider) {
        this.module = financialPlatformModule;
        this.depositEventTrackerProvider = depositEventTrackerProvider;
    }

    public static FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory create(FinancialPlatformModule financialPlatformModule, LazyProvider<DepositEventTracker> depositEventTrackerProvider) {
        return new FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory(financialPlatformModule, depositEventTrackerProvider);
    }

    public static DepositTrackingPostware provideDepositTrackingMiddleware(FinancialPlatformModule financialPlatformModule, DepositEventTracker depositEventTracker) {
        DepositTrackingPostware provideDepositTrackingMiddleware = financialPlatformModule.provideDepositTrackingMiddleware(depositEventTracker);
        Utils.checkNotNull(provideDepositTrackingMiddleware);
        return provideDepositTrackingMiddleware;
    }

    @Override
    public DepositTrackingPostware get() {
        // Nothing is cached here: two get() calls invoke the module twice, each with whatever the
        // tracker provider returns at that moment.
        return provideDepositTrackingMiddleware(this.module, this.depositEventTrackerProvider.get());
    }
}
