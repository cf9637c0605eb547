/*
 * Supplies MobileBaseTasks objects to dependency injection from eleven providers covering
 * geolocation, configuration, authentication, tracking, promotion, storage and the MobileBaseSDK
 * itself. create() packages the providers into a factory, get() resolves each of them once per
 * call and hands the results to newInstance(), which invokes the MobileBaseTasks constructor. When
 * the SDK provider is a MobileBaseSDK_Factory, one get() call here also resolves that factory's
 * whole dependency set, so building MobileBaseTasks is heavier than its own field list suggests.
 */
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

import javax.inject.Provider;

public final class MobileBaseTasks_Factory implements Provider {
  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Depends on the finished SDK object rather than its parts; several of those parts, such as
   * AppConfigManager and AuthenticationManager, are also requested directly here, and whether both
   * paths see the same instances depends on the providers passed in.
   */
  private final Provider<MobileBaseSDK> mobileBaseSDKProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * Holds PromoManagerOrchestration despite the shorter name; newInstance() receives it as
   * promoManagerOrchestration.
   */
  private final Provider<PromoManagerOrchestration> promoManagerProvider;

  private final Provider<MbTracker> mbTrackerProvider;

  /**
   * LocalStorage and the authDataProvider field below are resolved last in get(), after MbTracker.
   */
  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix. It still holds the Provider,
   * and get() unwraps it into the AuthDataProvider instance.
   */
  private final Provider<AuthDataProvider> authDataProvider;

  public MobileBaseTasks_Factory(Provider<GeoAppManager> geoAppManagerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<PromoManagerOrchestration> promoManagerProvider,
      Provider<MbTracker> mbTrackerProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AuthDataProvider> authDataProvider) {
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
    // Arguments are evaluated left to right, so the SDK provider runs after the geo, config and
    // authentication providers and before tracking; an exception from any provider stops the chain
    // and no MobileBaseTasks is created. Each call returns a new instance.
    return newInstance(geoAppManagerProvider.get(), geoErrorManagerProvider.get(), appConfigManagerProvider.get(), authenticationManagerProvider.get(), mobileBaseSDKProvider.get(), trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get(), promoManagerProvider.get(), mbTrackerProvider.get(), localStorageProvider.get(), authDataProvider.get());
  }

  /**
   * Equivalent to the public constructor; the eleven providers must be given in the same order.
   */
  public static MobileBaseTasks_Factory create(Provider<GeoAppManager> geoAppManagerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<PromoManagerOrchestration> promoManagerProvider,
      Provider<MbTracker> mbTrackerProvider, Provider<LocalStorage> localStorageProvider,
      Provider<AuthDataProvider> authDataProvider) {
    return new MobileBaseTasks_Factory(geoAppManagerProvider, geoErrorManagerProvider, appConfigManagerProvider, authenticationManagerProvider, mobileBaseSDKProvider, trackingCoordinatorProvider, featureConfigurationCoordinatorProvider, promoManagerProvider, mbTrackerProvider, localStorageProvider, authDataProvider);
  }

  /**
   * Forwards already-resolved dependencies straight to the MobileBaseTasks constructor in the same
   * order, with no checks, so it can be used without any providers, for example with hand-built
   * dependencies.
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
