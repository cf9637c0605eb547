/*
 * Supplies FinancialCenterPageViewModel objects to the dependency graph: each get reads the held
 * TrackingManager provider and hands the result to newInstance, which calls the constructor.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class FinancialCenterPageViewModel_Factory implements Provider<FinancialCenterPageViewModel> {
    private final Provider<TrackingManager> trackingManagerProvider;

    public FinancialCenterPageViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static FinancialCenterPageViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider) {
        return new FinancialCenterPageViewModel_Factory(trackingManagerProvider);
    }

    /**
     * Builds the view model directly from a TrackingManager the caller already has, without going
     * through any provider.
     */
    public static FinancialCenterPageViewModel newInstance(TrackingManager trackingManager) {
        return new FinancialCenterPageViewModel(trackingManager);
    }

    @Override // Provider
    public FinancialCenterPageViewModel get() {
        return newInstance(this.trackingManagerProvider.get());
    }
}
