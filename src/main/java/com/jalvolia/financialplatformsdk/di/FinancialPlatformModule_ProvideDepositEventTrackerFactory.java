/*
 * Builds a DepositEventTracker from an FPAnalyticsEventTracker. get() pulls the analytics tracker
 * from its provider, passes it to the module's provideDepositEventTracker and rejects a null
 * result. The analytics tracker is fetched only when get() runs, not when the factory is
 * constructed.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideDepositEventTrackerFactory implements Provider<DepositEventTracker> {
    /**
     * Held as a Provider rather than a value, so the analytics tracker is resolved lazily, once
     * per get() call.
     */
    private final Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider;
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideDepositEventTrackerFactory(FinancialPlatformModule financialPlatformModule, Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
        this.module = financialPlatformModule;
        this.fpAnalyticsEventTrackerProvider = fpAnalyticsEventTrackerProvider;
    }

    public static FinancialPlatformModule_ProvideDepositEventTrackerFactory create(FinancialPlatformModule financialPlatformModule, Provider<FPAnalyticsEventTracker> fpAnalyticsEventTrackerProvider) {
        return new FinancialPlatformModule_ProvideDepositEventTrackerFactory(financialPlatformModule, fpAnalyticsEventTrackerProvider);
    }

    /**
     * Throws NullPointerException through Dagger's checkNotNullFromProvides if the module method
     * returns null.
     */
    public static DepositEventTracker provideDepositEventTracker(FinancialPlatformModule financialPlatformModule, FPAnalyticsEventTracker fPAnalyticsEventTracker) {
        DepositEventTracker provideDepositEventTracker = financialPlatformModule.provideDepositEventTracker(fPAnalyticsEventTracker);
        Preconditions.checkNotNullFromProvides(provideDepositEventTracker);
        return provideDepositEventTracker;
    }

    /**
     * Each call invokes the module again, because this class caches nothing.
     */
    @Override
    public DepositEventTracker get() {
        return provideDepositEventTracker(this.module, this.fpAnalyticsEventTrackerProvider.get());
    }
}
