/*
 * Builds PPWDailyRewardsProviderImpl objects for Dagger from a feature flag provider and a
 * navigation manager. The factory keeps only the two dependency providers. Each get call asks both
 * of them for a value and passes the values to newInstance, which calls the constructor, so every
 * call yields a new object.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class PPWDailyRewardsProviderImpl_Factory implements Provider<PPWDailyRewardsProviderImpl> {
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public PPWDailyRewardsProviderImpl_Factory(
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public PPWDailyRewardsProviderImpl get() {
    // Arguments are fetched in constructor order, feature flags first and then navigation;
    // swapping them would not compile because the types differ.
    return newInstance(featureFlagProvider.get(), navigationManagerProvider.get());
  }

  public static PPWDailyRewardsProviderImpl_Factory create(
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new PPWDailyRewardsProviderImpl_Factory(featureFlagProvider, navigationManagerProvider);
  }

  public static PPWDailyRewardsProviderImpl newInstance(FeatureFlagProvider featureFlagProvider,
      NavigationManager navigationManager) {
    return new PPWDailyRewardsProviderImpl(featureFlagProvider, navigationManager);
  }
}
