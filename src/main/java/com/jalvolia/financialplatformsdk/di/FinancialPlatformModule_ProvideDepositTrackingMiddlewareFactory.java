/*
 * Produces a DepositTrackingPostware by resolving a DepositEventTracker on each get() and passing
 * it to the module's provideDepositTrackingMiddleware.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware;
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory implements Provider<DepositTrackingPostware> {
    /**
     * Read only inside get(), so building the factory does not need a tracker to exist yet.
     */
    private final Provider<DepositEventTracker> depositEventTrackerProvider;
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory(FinancialPlatformModule financialPlatformModule, Provider<DepositEventTracker> depositEventTrackerProvider) {
        this.module = financialPlatformModule;
        this.depositEventTrackerProvider = depositEventTrackerProvider;
    }

    public static FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory create(FinancialPlatformModule financialPlatformModule, Provider<DepositEventTracker> depositEventTrackerProvider) {
        return new FinancialPlatformModule_ProvideDepositTrackingMiddlewareFactory(financialPlatformModule, depositEventTrackerProvider);
    }

    /**
     * Static entry point that takes an already-resolved tracker. When the module returns null, it
     * fails with NullPointerException via checkNotNullFromProvides rather than returning null to
     * the caller.
     */
    public static DepositTrackingPostware provideDepositTrackingMiddleware(FinancialPlatformModule financialPlatformModule, DepositEventTracker depositEventTracker) {
        DepositTrackingPostware provideDepositTrackingMiddleware = financialPlatformModule.provideDepositTrackingMiddleware(depositEventTracker);
        Preconditions.checkNotNullFromProvides(provideDepositTrackingMiddleware);
        return provideDepositTrackingMiddleware;
    }

    /**
     * Nothing is memoized here, so two get() calls mean two tracker lookups and two module calls.
     */
    @Override
    public DepositTrackingPostware get() {
        return provideDepositTrackingMiddleware(this.module, this.depositEventTrackerProvider.get());
    }
}
