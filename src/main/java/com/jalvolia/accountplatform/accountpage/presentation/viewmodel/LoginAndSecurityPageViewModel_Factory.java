package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.accountplatform.security.LoginSecurityManager;
import com.jalvolia.tracking.TrackingManager;

import fe.a_2;

/**
 * Supplies LoginAndSecurityPageViewModel. Each get() builds a new one, and nothing is cached.
 */
public final class LoginAndSecurityPageViewModel_Factory implements a_2<LoginAndSecurityPageViewModel> {
    private final a_2<LoginSecurityManager> securityManagerProvider;
    private final a_2<TrackingManager> trackingManagerProvider;

    public LoginAndSecurityPageViewModel_Factory(a_2<LoginSecurityManager> securityManagerProvider, a_2<TrackingManager> trackingManagerProvider) {
        this.securityManagerProvider = securityManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static LoginAndSecurityPageViewModel_Factory create(a_2<LoginSecurityManager> securityManagerProvider, a_2<TrackingManager> trackingManagerProvider) {
        return new LoginAndSecurityPageViewModel_Factory(securityManagerProvider, trackingManagerProvider);
    }

    /**
     * The security manager comes first and the tracking manager second, matching the view model
     * constructor.
     */
    public static LoginAndSecurityPageViewModel newInstance(LoginSecurityManager loginSecurityManager, TrackingManager trackingManager) {
        return new LoginAndSecurityPageViewModel(loginSecurityManager, trackingManager);
    }

    /**
     * Both providers are read on every call, security manager first.
     */
    @Override // fe.a_2
    public LoginAndSecurityPageViewModel get() {
        return newInstance(this.securityManagerProvider.get(), this.trackingManagerProvider.get());
    }
}
