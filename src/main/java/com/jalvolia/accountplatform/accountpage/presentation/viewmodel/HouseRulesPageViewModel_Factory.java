package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.tracking.TrackingManager;

import fe.a_2;

/**
 * Supplies HouseRulesPageViewModel. Each get() builds a new one with a freshly obtained
 * TrackingManager.
 */
public final class HouseRulesPageViewModel_Factory implements a_2<HouseRulesPageViewModel> {
    private final a_2<TrackingManager> trackingManagerProvider;

    public HouseRulesPageViewModel_Factory(a_2<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static HouseRulesPageViewModel_Factory create(a_2<TrackingManager> trackingManagerProvider) {
        return new HouseRulesPageViewModel_Factory(trackingManagerProvider);
    }

    /**
     * Static, so the view model can be built directly when a TrackingManager is already at hand.
     */
    public static HouseRulesPageViewModel newInstance(TrackingManager trackingManager) {
        return new HouseRulesPageViewModel(trackingManager);
    }

    @Override // fe.a_2
    public HouseRulesPageViewModel get() {
        return newInstance(this.trackingManagerProvider.get());
    }
}
