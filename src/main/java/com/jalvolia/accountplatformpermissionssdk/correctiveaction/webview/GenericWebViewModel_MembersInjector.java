/*
 * Sets the TrackingManager field of a GenericWebViewModel. Unlike a provider-forwarding injector,
 * injectMembers calls get() during injection, so the model stores a resolved TrackingManager, and
 * each injectMembers call fetches again from the provider.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview;

import com.jalvolia.tracking.TrackingManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenericWebViewModel_MembersInjector implements MembersInjector<GenericWebViewModel> {
    private final Provider<TrackingManager> trackingManagerProvider;

    public GenericWebViewModel_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    }
    
    public static MembersInjector<GenericWebViewModel> create(Provider<TrackingManager> trackingManagerProvider) {
        return new GenericWebViewModel_MembersInjector(trackingManagerProvider);
    }

    /**
     * Takes an instance rather than a Provider, so a caller must pass an already resolved
     * TrackingManager.
     */
    public static void injectTrackingManager(GenericWebViewModel genericWebViewModel, TrackingManager trackingManager) {
        genericWebViewModel.trackingManager = trackingManager;
    }

    public void injectMembers(GenericWebViewModel genericWebViewModel) {
        injectTrackingManager(genericWebViewModel, this.trackingManagerProvider.get());
    }
}
