/*
 * Supplies AccountPageViewModel objects to the dependency graph by pulling a TrackingManager, a
 * UserInfoManager and a FeatureFlags value from three held providers on each get, then passing
 * them to the constructor through newInstance.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel;

import com.jalvolia.accountplatform.UserInfoManager;
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class AccountPageViewModel_Factory implements Provider<AccountPageViewModel> {
    private final Provider<FeatureFlags> appFeatureFlagsProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<UserInfoManager> userInfoManagerProvider;

    /**
     * Providers are taken in tracking, user info, feature flags order, which differs from the
     * field declaration order; create uses the same order, so callers must match it.
     */
    public AccountPageViewModel_Factory(Provider<TrackingManager> trackingManagerProvider, Provider<UserInfoManager> userInfoManagerProvider, Provider<FeatureFlags> appFeatureFlagsProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
        this.userInfoManagerProvider = userInfoManagerProvider;
        this.appFeatureFlagsProvider = appFeatureFlagsProvider;
    }

    public static AccountPageViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider, Provider<UserInfoManager> userInfoManagerProvider, Provider<FeatureFlags> appFeatureFlagsProvider) {
        return new AccountPageViewModel_Factory(trackingManagerProvider, userInfoManagerProvider, appFeatureFlagsProvider);
    }

    public static AccountPageViewModel newInstance(TrackingManager trackingManager, UserInfoManager userInfoManager, FeatureFlags featureFlags) {
        return new AccountPageViewModel(trackingManager, userInfoManager, featureFlags);
    }

    @Override // Provider
    public AccountPageViewModel get() {
        // The providers are read in constructor argument order, and every call produces a fresh
        // view model with no caching in this class.
        return newInstance(this.trackingManagerProvider.get(), this.userInfoManagerProvider.get(), this.appFeatureFlagsProvider.get());
    }
}
