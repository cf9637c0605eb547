/*
 * Builds AppConfigViewModel objects from three providers: the config manager, the tracking
 * coordinator and the feature-configuration coordinator. The factory comes from create() or the
 * constructor and stores the providers unchanged. On each get() it pulls one value from every
 * provider and passes them to newInstance(), which calls the view model constructor in that same
 * order.
 */
package com.jalvolia.mobilebase.appstate.appconfig;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class AppConfigViewModel_Factory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * Only stores the providers; none is queried here, so a provider whose value is not yet ready
   * does not fail at factory construction.
   */
  public AppConfigViewModel_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public AppConfigViewModel get() {
    // Each call builds a new view model, with dependencies fetched now rather than when the
    // factory was made.
    return newInstance(appConfigManagerProvider.get(), trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get());
  }

  /**
   * Caches nothing, so each call returns a separate factory over the given providers.
   */
  public static AppConfigViewModel_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new AppConfigViewModel_Factory(appConfigManagerProvider, trackingCoordinatorProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Can be used directly when the three collaborators already exist, bypassing the providers.
   */
  public static AppConfigViewModel newInstance(AppConfigManager appConfigManager,
      TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    return new AppConfigViewModel(appConfigManager, trackingCoordinator, featureConfigurationCoordinator);
  }
}
