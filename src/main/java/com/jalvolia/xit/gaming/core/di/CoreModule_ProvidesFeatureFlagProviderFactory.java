package com.jalvolia.xit.gaming.core.di;

import model.o_2;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

/**
 * Turns the feature configuration coordinator into a FeatureFlagProvider. Each get() fetches the
 * coordinator again and calls the module again, so sharing one provider instance must come from an
 * outer scope.
 */
public final class CoreModule_ProvidesFeatureFlagProviderFactory implements a_2 {
  private final a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public CoreModule_ProvidesFeatureFlagProviderFactory(
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    return providesFeatureFlagProvider(featureConfigurationCoordinatorProvider.get());
  }

  public static CoreModule_ProvidesFeatureFlagProviderFactory create(
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new CoreModule_ProvidesFeatureFlagProviderFactory(featureConfigurationCoordinatorProvider);
  }

  /**
   * Usable directly when a coordinator is already at hand, which skips the provider lookup.
   */
  public static FeatureFlagProvider providesFeatureFlagProvider(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    FeatureFlagProvider provider = CoreModule.INSTANCE.providesFeatureFlagProvider(featureConfigurationCoordinator);
    o_2.f(provider);
    return provider;
  }
}
