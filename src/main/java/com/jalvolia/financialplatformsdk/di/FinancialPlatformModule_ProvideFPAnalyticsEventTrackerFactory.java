/*
 * Turns a TrackingManager from the com.jalvolia.tracking package into the SDK's
 * FPAnalyticsEventTracker by passing it to the module's provideFPAnalyticsEventTracker. The
 * TrackingManager is resolved only when get() runs, and a null result from the module is refused.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideFPAnalyticsEventTrackerFactory implements Provider<FPAnalyticsEventTracker> {
    private final FinancialPlatformModule module;
    /**
     * Resolved lazily, so the factory can exist before any TrackingManager is available.
     */
    private final Provider<TrackingManager> trackingManagerProvider;

    public FinancialPlatformModule_ProvideFPAnalyticsEventTrackerFactory(FinancialPlatformModule financialPlatformModule, Provider<TrackingManager> trackingManagerProvider) {
        this.module = financialPlatformModule;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static FinancialPlatformModule_ProvideFPAnalyticsEventTrackerFactory create(FinancialPlatformModule financialPlatformModule, Provider<TrackingManager> trackingManagerProvider) {
        return new FinancialPlatformModule_ProvideFPAnalyticsEventTrackerFactory(financialPlatformModule, trackingManagerProvider);
    }

    /**
     * Lets a caller with a resolved TrackingManager skip the factory. A null from the module
     * raises NullPointerException.
     */
    public static FPAnalyticsEventTracker provideFPAnalyticsEventTracker(FinancialPlatformModule financialPlatformModule, TrackingManager trackingManager) {
        FPAnalyticsEventTracker provideFPAnalyticsEventTracker = financialPlatformModule.provideFPAnalyticsEventTracker(trackingManager);
        Preconditions.checkNotNullFromProvides(provideFPAnalyticsEventTracker);
        return provideFPAnalyticsEventTracker;
    }

    /**
     * This class caches nothing, so each call rebuilds the tracker through the module.
     */
    @Override
    public FPAnalyticsEventTracker get() {
        return provideFPAnalyticsEventTracker(this.module, this.trackingManagerProvider.get());
    }
}
