package com.jalvolia.mobilebase.common.ui.screens.networkSnackbar;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import fe.a_2;

/**
 * Every get() builds a new NetworkSnackbarViewModel and fetches the coordinator again. Nothing is
 * kept between calls.
 */
public final class NetworkSnackbarViewModel_Factory implements a_2<NetworkSnackbarViewModel> {
  private final a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public NetworkSnackbarViewModel_Factory(
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static NetworkSnackbarViewModel_Factory create(
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new NetworkSnackbarViewModel_Factory(featureConfigurationCoordinatorProvider);
  }

  /**
   * For callers that already hold a coordinator and do not need the stored source.
   */
  public static NetworkSnackbarViewModel newInstance(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    return new NetworkSnackbarViewModel(featureConfigurationCoordinator);
  }

  @Override
  public NetworkSnackbarViewModel get() {
    return newInstance(featureConfigurationCoordinatorProvider.get());
  }
}
