/*
 * Builds a NetworkSnackbarViewModel from a single FeatureConfigurationCoordinator. The factory
 * stores that provider, and each get asks it for a value and hands it to newInstance, which calls
 * the view-model constructor. newInstance serves callers that already hold a coordinator.
 */
package com.jalvolia.mobilebase.common.ui.screens.networkSnackbar;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import javax.inject.Provider;

public final class NetworkSnackbarViewModel_Factory implements Provider<NetworkSnackbarViewModel> {
  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public NetworkSnackbarViewModel_Factory(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static NetworkSnackbarViewModel_Factory create(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new NetworkSnackbarViewModel_Factory(featureConfigurationCoordinatorProvider);
  }

  public static NetworkSnackbarViewModel newInstance(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    return new NetworkSnackbarViewModel(featureConfigurationCoordinator);
  }

  @Override
  public NetworkSnackbarViewModel get() {
    // Every call creates a new view model; whether the coordinator is shared depends on its
    // provider.
    return newInstance(featureConfigurationCoordinatorProvider.get());
  }
}
