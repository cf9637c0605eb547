/*
 * Fills in the trackingManager field of a LegacyCallbackWebViewViewModel that already exists,
 * rather than creating one; injectMembers fetches a TrackingManager from the held provider and
 * writes it through injectTrackingManager.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyCallbackWebViewViewModel_MembersInjector implements MembersInjector<LegacyCallbackWebViewViewModel> {
    private final Provider<TrackingManager> trackingManagerProvider;

    public LegacyCallbackWebViewViewModel_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static MembersInjector<LegacyCallbackWebViewViewModel> create(Provider<TrackingManager> trackingManagerProvider) {
        return new LegacyCallbackWebViewViewModel_MembersInjector(trackingManagerProvider);
    }

    public static void injectTrackingManager(LegacyCallbackWebViewViewModel legacyCallbackWebViewViewModel, TrackingManager trackingManager) {
        // Assigns the field directly, so that field must stay visible to this package; calling
        // this again replaces the earlier value.
        legacyCallbackWebViewViewModel.trackingManager = trackingManager;
    }

    @Override // MembersInjector
    public void injectMembers(LegacyCallbackWebViewViewModel legacyCallbackWebViewViewModel) {
        // The provider is read on every call, so injecting the same object twice may leave a
        // different TrackingManager in place.
        injectTrackingManager(legacyCallbackWebViewViewModel, this.trackingManagerProvider.get());
    }
}
