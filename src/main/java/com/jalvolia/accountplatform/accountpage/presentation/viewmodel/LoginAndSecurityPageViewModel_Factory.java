/*
 * Supplies LoginAndSecurityPageViewModel objects to the dependency graph by reading a
 * LoginSecurityManager provider and a TrackingManager provider on each get, then passing both to
 * the constructor through newInstance.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.accountplatform.security.LoginSecurityManager;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class LoginAndSecurityPageViewModel_Factory implements Provider<LoginAndSecurityPageViewModel> {
    private final Provider<LoginSecurityManager> securityManagerProvider;
    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * Argument order, security manager then tracking manager, matches create and newInstance;
     * because the two types differ, swapping them in only one place would not compile.
     */
    public LoginAndSecurityPageViewModel_Factory(Provider<LoginSecurityManager> securityManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        this.securityManagerProvider = securityManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static LoginAndSecurityPageViewModel_Factory create(Provider<LoginSecurityManager> securityManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        return new LoginAndSecurityPageViewModel_Factory(securityManagerProvider, trackingManagerProvider);
    }

    public static LoginAndSecurityPageViewModel newInstance(LoginSecurityManager loginSecurityManager, TrackingManager trackingManager) {
        return new LoginAndSecurityPageViewModel(loginSecurityManager, trackingManager);
    }

    @Override // Provider
    public LoginAndSecurityPageViewModel get() {
        // The security manager is fetched before the tracking manager, and each call yields a new
        // view model.
        return newInstance(this.securityManagerProvider.get(), this.trackingManagerProvider.get());
    }
}
