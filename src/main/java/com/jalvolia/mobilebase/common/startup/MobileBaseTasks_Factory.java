package com.jalvolia.mobilebase.common.startup;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.accountplatform.util.LocalStorage;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK;
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;
import com.jalvolia.tracking.TrackingCoordinator;

import inject.LazyProvider;

/**
 * Factory for MobileBaseTasks. Each get() resolves every provider afresh, including
 * mobileBaseSDKProvider. If that provider is a MobileBaseSDK_Factory, each call also builds a new
 * MobileBaseSDK and its eleven dependencies.
 */
public final class MobileBaseTasks_Factory implements LazyProvider {
  private final LazyProvider<GeoAppManager> geoAppManagerProvider;

  private final LazyProvider<IGeoErrorManager> geoErrorManagerProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  private final LazyProvider<MobileBaseSDK> mobileBaseSDKProvider;

  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final LazyProvider<PromoManagerOrchestration> promoManagerProvider;

  private final LazyProvider<MbTracker> mbTrackerProvider;

  private final LazyProvider<LocalStorage> localStorageProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix. It still holds the LazyProvider,
   * and get() unwraps it into the AuthDataProvider instance.
   */
  private final LazyProvider<AuthDataProvider> authDataProvider;

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public MobileBaseTasks_Factory(LazyProvider<GeoAppManager> geoAppManagerProvider,
      LazyProvider<IGeoErrorManager> geoErrorManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<MobileBaseSDK> mobileBaseSDKProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      LazyProvider<PromoManagerOrchestration> promoManagerProvider,
      LazyProvider<MbTracker> mbTrackerProvider, LazyProvider<LocalStorage> localStorageProvider,
      LazyProvider<AuthDataProvider> authDataProvider) {
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.geoErrorManagerProvider = geoErrorManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.mobileBaseSDKProvider = mobileBaseSDKProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.promoManagerProvider = promoManagerProvider;
    this.mbTrackerProvider = mbTrackerProvider;
    this.localStorageProvider = localStorageProvider;
    this.authDataProvider = authDataProvider;
  }

  @Override
  public MobileBaseTasks get() {
    // Arguments are passed positionally in the constructor's order. promoManagerProvider supplies
    // the promoManagerOrchestration parameter. One provider throwing stops construction before
    // MobileBaseTasks exists.
    return newInstance(geoAppManagerProvider.get(), geoErrorManagerProvider.get(), appConfigManagerProvider.get(), authenticationManagerProvider.get(), mobileBaseSDKProvider.get(), trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get(), promoManagerProvider.get(), mbTrackerProvider.get(), localStorageProvider.get(), authDataProvider.get());
  }

  /**
   * Equivalent to the constructor. Keep its parameter order matched to it.
   */
  public static MobileBaseTasks_Factory create(LazyProvider<GeoAppManager> geoAppManagerProvider,
      LazyProvider<IGeoErrorManager> geoErrorManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<MobileBaseSDK> mobileBaseSDKProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      LazyProvider<PromoManagerOrchestration> promoManagerProvider,
      LazyProvider<MbTracker> mbTrackerProvider, LazyProvider<LocalStorage> localStorageProvider,
      LazyProvider<AuthDataProvider> authDataProvider) {
    return new MobileBaseTasks_Factory(geoAppManagerProvider, geoErrorManagerProvider, appConfigManagerProvider, authenticationManagerProvider, mobileBaseSDKProvider, trackingCoordinatorProvider, featureConfigurationCoordinatorProvider, promoManagerProvider, mbTrackerProvider, localStorageProvider, authDataProvider);
  }

  /**
   * Skips the providers and builds MobileBaseTasks directly from ready instances.
   */
  public static MobileBaseTasks newInstance(GeoAppManager geoAppManager,
      IGeoErrorManager geoErrorManager, AppConfigManager appConfigManager,
      AuthenticationManager authenticationManager, MobileBaseSDK mobileBaseSDK,
      TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      PromoManagerOrchestration promoManagerOrchestration, MbTracker mbTracker,
      LocalStorage localStorage, AuthDataProvider authDataProvider) {
    return new MobileBaseTasks(geoAppManager, geoErrorManager, appConfigManager, authenticationManager, mobileBaseSDK, trackingCoordinator, featureConfigurationCoordinator, promoManagerOrchestration, mbTracker, localStorage, authDataProvider);
  }
}
