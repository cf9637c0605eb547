/*
 * Supplies HouseRulesPageViewModel objects to the dependency graph; get reads the held
 * TrackingManager provider and passes its value to the constructor through newInstance.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class HouseRulesPageViewModel_Factory implements Provider<HouseRulesPageViewModel> {
    private final Provider<TrackingManager> trackingManagerProvider;

    public HouseRulesPageViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static HouseRulesPageViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider) {
        return new HouseRulesPageViewModel_Factory(trackingManagerProvider);
    }

    public static HouseRulesPageViewModel newInstance(TrackingManager trackingManager) {
        return new HouseRulesPageViewModel(trackingManager);
    }

    @Override // Provider
    public HouseRulesPageViewModel get() {
        // The provider is read once per request, so every get returns a separately constructed
        // view model.
        return newInstance(this.trackingManagerProvider.get());
    }
}
