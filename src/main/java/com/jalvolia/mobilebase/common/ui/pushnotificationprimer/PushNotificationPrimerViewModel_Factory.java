package com.jalvolia.mobilebase.common.ui.pushnotificationprimer;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.tracking.TrackingCoordinator;

import fe.a_2;

/**
 * Builds a new PushNotificationPrimerViewModel on every get(). Nothing is cached here, so each
 * call yields its own instance.
 */
public final class PushNotificationPrimerViewModel_Factory implements a_2<PushNotificationPrimerViewModel> {
  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<DataStoreManager> dataStoreManagerProvider;

  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<IGeoErrorManager> geoErrorManagerProvider;

  public PushNotificationPrimerViewModel_Factory(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<DataStoreManager> dataStoreManagerProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<IGeoErrorManager> geoErrorManagerProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.geoErrorManagerProvider = geoErrorManagerProvider;
  }

  /**
   * The arguments are stored as given and are not read until get() runs.
   */
  public static PushNotificationPrimerViewModel_Factory create(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<DataStoreManager> dataStoreManagerProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<IGeoErrorManager> geoErrorManagerProvider) {
    return new PushNotificationPrimerViewModel_Factory(trackingCoordinatorProvider, dataStoreManagerProvider, appConfigManagerProvider, geoErrorManagerProvider);
  }

  /**
   * Skips the stored dependency sources, for callers that already hold all four instances.
   */
  public static PushNotificationPrimerViewModel newInstance(TrackingCoordinator trackingCoordinator,
      DataStoreManager dataStoreManager, AppConfigManager appConfigManager,
      IGeoErrorManager geoErrorManager) {
    return new PushNotificationPrimerViewModel(trackingCoordinator, dataStoreManager, appConfigManager, geoErrorManager);
  }

  @Override
  public PushNotificationPrimerViewModel get() {
    // Each dependency's get() runs once per call, left to right. The argument order must follow
    // the PushNotificationPrimerViewModel constructor.
    return newInstance(trackingCoordinatorProvider.get(), dataStoreManagerProvider.get(), appConfigManagerProvider.get(), geoErrorManagerProvider.get());
  }
}
