package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview;

import com.jalvolia.tracking.TrackingManager;

import ed.a_2;

public final class GenericWebViewModel_MembersInjector implements a_2<GenericWebViewModel> {
    private final fe.a_2<TrackingManager> trackingManagerProvider;

    public GenericWebViewModel_MembersInjector(fe.a_2<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    }
    
    public static a_2<GenericWebViewModel> create(fe.a_2<TrackingManager> trackingManagerProvider) {
        return new GenericWebViewModel_MembersInjector(trackingManagerProvider);
    }

    public static void injectTrackingManager(GenericWebViewModel genericWebViewModel, TrackingManager trackingManager) {
        genericWebViewModel.trackingManager = trackingManager;
    }

    public void injectMembers(GenericWebViewModel genericWebViewModel) {
        // Unlike PermissionsManager, the provider is resolved once, here. The model keeps that one
        // TrackingManager, and later changes behind the provider never reach it.
        injectTrackingManager(genericWebViewModel, this.trackingManagerProvider.get());
    }
}
