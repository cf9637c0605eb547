/*
 * Supplies APWebViewPageViewModel objects to the dependency graph: get pulls a TrackingManager
 * from the held provider and passes it to newInstance, which calls the constructor.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class APWebViewPageViewModel_Factory implements Provider<APWebViewPageViewModel> {
    private final Provider<TrackingManager> trackingManagerProvider;

    public APWebViewPageViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static APWebViewPageViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider) {
        return new APWebViewPageViewModel_Factory(trackingManagerProvider);
    }

    public static APWebViewPageViewModel newInstance(TrackingManager trackingManager) {
        return new APWebViewPageViewModel(trackingManager);
    }

    @Override // Provider
    public APWebViewPageViewModel get() {
        // The provider is asked on every call and a new view model is built each time; nothing is
        // cached in this class.
        return newInstance(this.trackingManagerProvider.get());
    }
}
