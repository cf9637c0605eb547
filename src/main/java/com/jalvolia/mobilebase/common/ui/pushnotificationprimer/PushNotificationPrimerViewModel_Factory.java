/*
 * Builds a PushNotificationPrimerViewModel from four dependencies: tracking, data store, app
 * config and geo error handling. The constructor and create only store one Provider per
 * dependency. get pulls a value from each provider and passes them to newInstance, which calls the
 * view-model constructor. Code that already holds the four instances can call newInstance directly
 * and skip the providers.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class PushNotificationPrimerViewModel_Factory implements Provider<PushNotificationPrimerViewModel> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  public PushNotificationPrimerViewModel_Factory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider) {
    // The providers are stored, not invoked, so building the factory creates no dependency; the
    // first values are pulled in get.
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.geoErrorManagerProvider = geoErrorManagerProvider;
  }

  public static PushNotificationPrimerViewModel_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider) {
    return new PushNotificationPrimerViewModel_Factory(trackingCoordinatorProvider, dataStoreManagerProvider, appConfigManagerProvider, geoErrorManagerProvider);
  }

  /**
   * Arguments are passed straight to the constructor in the same order, with no null checks of
   * their own.
   */
  public static PushNotificationPrimerViewModel newInstance(TrackingCoordinator trackingCoordinator,
      DataStoreManager dataStoreManager, AppConfigManager appConfigManager,
      IGeoErrorManager geoErrorManager) {
    return new PushNotificationPrimerViewModel(trackingCoordinator, dataStoreManager, appConfigManager, geoErrorManager);
  }

  @Override
  public PushNotificationPrimerViewModel get() {
    // Each call builds a new view model, and the providers are asked in argument order, tracking
    // first and geo error last. Whether those dependencies are shared or newly made depends on
    // each provider.
    return newInstance(trackingCoordinatorProvider.get(), dataStoreManagerProvider.get(), appConfigManagerProvider.get(), geoErrorManagerProvider.get());
  }
}
