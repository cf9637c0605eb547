/*
 * Builds AppFeatureFlags objects for dependency injection from a supplier of
 * FeatureConfigurationCoordinator, either through get() on a factory made by create() or directly
 * through newInstance().
 */
package com.jalvolia.mobilebase.common.sdk;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import javax.inject.Provider;

public final class AppFeatureFlags_Factory implements Provider {
  private final Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider;

  public AppFeatureFlags_Factory(
      Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider) {
    this.featureFlagCoordinatorProvider = featureFlagCoordinatorProvider;
  }

  @Override
  public AppFeatureFlags get() {
    // Asks the coordinator provider on every call, so each get() constructs a fresh
    // AppFeatureFlags; whether the coordinator itself is shared depends on that provider.
    return newInstance(featureFlagCoordinatorProvider.get());
  }

  public static AppFeatureFlags_Factory create(
      Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider) {
    return new AppFeatureFlags_Factory(featureFlagCoordinatorProvider);
  }

  public static AppFeatureFlags newInstance(FeatureConfigurationCoordinator featureFlagCoordinator) {
    return new AppFeatureFlags(featureFlagCoordinator);
  }
}
