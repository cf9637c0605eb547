/*
 * Builds BottomNavViewModel instances for the dependency graph from three javax.inject Providers:
 * product config, feature flags and tracking coordinator. The constructor, or the static create
 * method, only stores the providers. Each get call pulls one value from every provider in that
 * order and passes them to newInstance, which calls the view model constructor with them.
 */
package com.jalvolia.casino.viewmodel.lobby;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class BottomNavViewModel_Factory implements Provider {
  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public BottomNavViewModel_Factory(Provider<ProductConfigProvider> productConfigProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.productConfigProvider = productConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  /**
   * Every call builds a new view model and nothing is cached here, so whether the three
   * dependencies are shared between view models depends on how their own providers are scoped.
   */
  @Override
  public BottomNavViewModel get() {
    return newInstance(productConfigProvider.get(), featureFlagProvider.get(), trackingCoordinatorProvider.get());
  }

  public static BottomNavViewModel_Factory create(
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new BottomNavViewModel_Factory(productConfigProvider, featureFlagProvider, trackingCoordinatorProvider);
  }

  public static BottomNavViewModel newInstance(ProductConfigProvider productConfigProvider,
      FeatureFlagProvider featureFlagProvider, TrackingCoordinator trackingCoordinator) {
    return new BottomNavViewModel(productConfigProvider, featureFlagProvider, trackingCoordinator);
  }
}
