package com.jalvolia.casino.viewmodel.lobby;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

/**
 * Builds a new BottomNavViewModel on every get call. It keeps only the three suppliers and never
 * holds a built view model.
 */
public final class BottomNavViewModel_Factory implements a_2 {
  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  public BottomNavViewModel_Factory(a_2<ProductConfigProvider> productConfigProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    this.productConfigProvider = productConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public BottomNavViewModel get() {
    // Each supplier is asked once per call, in constructor order. If one throws, creation stops
    // before the later suppliers are asked.
    return newInstance(productConfigProvider.get(), featureFlagProvider.get(), trackingCoordinatorProvider.get());
  }

  public static BottomNavViewModel_Factory create(
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider) {
    return new BottomNavViewModel_Factory(productConfigProvider, featureFlagProvider, trackingCoordinatorProvider);
  }

  /**
   * Builds the view model directly for callers that already hold all three dependencies.
   */
  public static BottomNavViewModel newInstance(ProductConfigProvider productConfigProvider,
      FeatureFlagProvider featureFlagProvider, TrackingCoordinator trackingCoordinator) {
    return new BottomNavViewModel(productConfigProvider, featureFlagProvider, trackingCoordinator);
  }
}
