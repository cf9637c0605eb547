/*
 * Supplies a FeatureFlagProvider that CoreModule.INSTANCE builds from a
 * FeatureConfigurationCoordinator. The factory only stores the coordinator's provider: create()
 * wraps a provider, and get() resolves it and calls the static providesFeatureFlagProvider, the
 * single place where the module is called and its result checked.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class CoreModule_ProvidesFeatureFlagProviderFactory implements Provider {
  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public CoreModule_ProvidesFeatureFlagProviderFactory(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    return providesFeatureFlagProvider(featureConfigurationCoordinatorProvider.get());
  }

  public static CoreModule_ProvidesFeatureFlagProviderFactory create(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new CoreModule_ProvidesFeatureFlagProviderFactory(featureConfigurationCoordinatorProvider);
  }

  public static FeatureFlagProvider providesFeatureFlagProvider(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    FeatureFlagProvider provider = CoreModule.INSTANCE.providesFeatureFlagProvider(featureConfigurationCoordinator);
    // If the module method returns null, this throws a NullPointerException, so get() never hands
    // back a null FeatureFlagProvider.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
