/*
 * Sets the dependencies of a MainActivity instance through Dagger's MembersInjector contract. The
 * constructor, or the static create factory that forwards to it, stores twenty javax.inject
 * Providers. injectMembers then takes a value from each Provider and hands it to a matching static
 * injectX method, which writes one field on the activity. LiveGLGWProvider is the exception: its
 * Provider object is written to the activity instead of a resolved value. Because the injectX
 * methods are public and static, a caller can set a single field directly without building an
 * injector.
 */
package com.jalvolia.casino;

import com.jalvolia.casino.core.di.providers.LiveGLGWProvider;
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility;
import com.jalvolia.gaming.common.utils.OrientationManager;
import com.jalvolia.gaming.productconfig.ProductConfigManager;
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager;
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository;
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker;
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Every Provider field is final and is only read inside injectMembers, so one injector can
 * populate any number of activity instances; each call resolves its Providers again.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Nineteen of these fields are resolved with get() on each injectMembers call. Whether that
   * returns a shared or a new object depends on how each Provider is scoped, not on this class.
   */
  private final Provider<ProductConfigManager> productConfigManagerProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<MobileBaseSDK> mobileBaseSDKProvider;

  /**
   * This is the only field that injectMembers never calls get() on; the Provider object itself is
   * what gets passed to the activity.
   */
  private final Provider<LiveGLGWProvider> liveGLGWProvider;

  private final Provider<GamingGatedActionUtility> gatedActionUtilityProvider;

  private final Provider<OrientationManager> orientationManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<AppMetricsManager> appMetricsManagerProvider;

  private final Provider<IScreenLoadTracker> screenLoadTrackerProvider;

  private final Provider<StartupEnvironment> startupEnvironmentProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<BackgroundedProvider> backgroundedProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  /**
   * Only stores references, with no get() calls, so no dependency is created until injectMembers
   * runs. Nothing is checked for null: a null Provider fails at its get() during injection, except
   * liveGLGWProvider, which would be copied to the activity as null.
   */
  public MainActivity_MembersInjector(
      Provider<ProductConfigManager> productConfigManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<LiveGLGWProvider> liveGLGWProvider,
      Provider<GamingGatedActionUtility> gatedActionUtilityProvider,
      Provider<OrientationManager> orientationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider,
      Provider<IScreenLoadTracker> screenLoadTrackerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    // Plain field copies with no validation; nothing is read here, so the order of assignment has
    // no effect.
    this.productConfigManagerProvider = productConfigManagerProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.mobileBaseSDKProvider = mobileBaseSDKProvider;
    this.liveGLGWProvider = liveGLGWProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.orientationManagerProvider = orientationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.playspanPermissionsPlatformProvider = playspanPermissionsPlatformProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.appMetricsManagerProvider = appMetricsManagerProvider;
    this.screenLoadTrackerProvider = screenLoadTrackerProvider;
    this.startupEnvironmentProvider = startupEnvironmentProvider;
    this.productConfigProvider = productConfigProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.backgroundedProvider = backgroundedProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Passes all twenty Providers unchanged, and in the same order, to the constructor. The return
   * type is the MembersInjector interface, so callers never need to name this class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ProductConfigManager> productConfigManagerProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<MobileBaseSDK> mobileBaseSDKProvider,
      Provider<LiveGLGWProvider> liveGLGWProvider,
      Provider<GamingGatedActionUtility> gatedActionUtilityProvider,
      Provider<OrientationManager> orientationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PlayspanPermissionsPlatform> playspanPermissionsPlatformProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider,
      Provider<IScreenLoadTracker> screenLoadTrackerProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new MainActivity_MembersInjector(
        productConfigManagerProvider, appReviewManagerProvider, mobileBaseSDKProvider, liveGLGWProvider, gatedActionUtilityProvider, orientationManagerProvider, navigationManagerProvider, alertManagerProvider, authenticationRepositoryProvider, playspanPermissionsPlatformProvider, trackingCoordinatorProvider, geoAppManagerProvider, appMetricsManagerProvider, screenLoadTrackerProvider, startupEnvironmentProvider, productConfigProvider, brandConfigProvider, backgroundedProvider, appConfigManagerProvider, featureFlagProvider);
  }

  /**
   * Each static injectX method writes one activity field directly, so those fields cannot be
   * private in MainActivity. No null check is made, and calling it again simply overwrites the
   * earlier value.
   */
  public static void injectAlertManager(MainActivity instance, AlertManager alertManager) {
    instance.alertManager = alertManager;
  }

  public static void injectAppConfigManager(MainActivity instance, AppConfigManager appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAppMetricsManager(MainActivity instance,
      AppMetricsManager appMetricsManager) {
    instance.appMetricsManager = appMetricsManager;
  }

  public static void injectAppReviewManager(MainActivity instance,
      AppReviewManager appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  public static void injectAuthenticationRepository(MainActivity instance,
      AuthenticationRepository authenticationRepository) {
    instance.authenticationRepository = authenticationRepository;
  }

  public static void injectBackgroundedProvider(MainActivity instance,
      BackgroundedProvider backgroundedProvider) {
    instance.backgroundedProvider = backgroundedProvider;
  }

  public static void injectBrandConfigProvider(MainActivity instance,
      BrandConfigProvider brandConfigProvider) {
    instance.brandConfigProvider = brandConfigProvider;
  }

  public static void injectFeatureFlagProvider(MainActivity instance,
      FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }

  public static void injectGatedActionUtility(MainActivity instance,
      GamingGatedActionUtility gatedActionUtility) {
    instance.gatedActionUtility = gatedActionUtility;
  }

  public static void injectGeoAppManager(MainActivity instance, GeoAppManager geoAppManager) {
    instance.geoAppManager = geoAppManager;
  }

  /**
   * Takes a Provider rather than a LiveGLGWProvider, so the activity's field is typed as a
   * Provider and every later get() on it is made by the activity.
   */
  public static void injectLiveGLGWProvider(MainActivity instance,
      Provider<LiveGLGWProvider> liveGLGWProvider) {
    instance.liveGLGWProvider = liveGLGWProvider;
  }

  public static void injectMobileBaseSDK(MainActivity instance, MobileBaseSDK mobileBaseSDK) {
    instance.mobileBaseSDK = mobileBaseSDK;
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectOrientationManager(MainActivity instance,
      OrientationManager orientationManager) {
    instance.orientationManager = orientationManager;
  }

  public static void injectPlayspanPermissionsPlatform(MainActivity instance,
      PlayspanPermissionsPlatform playspanPermissionsPlatform) {
    instance.playspanPermissionsPlatform = playspanPermissionsPlatform;
  }

  public static void injectProductConfigManager(MainActivity instance,
      ProductConfigManager productConfigManager) {
    instance.productConfigManager = productConfigManager;
  }

  public static void injectProductConfigProvider(MainActivity instance,
      ProductConfigProvider productConfigProvider) {
    instance.productConfigProvider = productConfigProvider;
  }

  public static void injectScreenLoadTracker(MainActivity instance,
      IScreenLoadTracker screenLoadTracker) {
    instance.screenLoadTracker = screenLoadTracker;
  }

  public static void injectStartupEnvironment(MainActivity instance,
      StartupEnvironment startupEnvironment) {
    instance.startupEnvironment = startupEnvironment;
  }

  public static void injectTrackingCoordinator(MainActivity instance,
      TrackingCoordinator trackingCoordinator) {
    instance.trackingCoordinator = trackingCoordinator;
  }

  /**
   * Assigns the fields in the constructor's parameter order, not in the alphabetical order of the
   * static methods. Each value is resolved just before its field is set, so a get() that throws
   * stops the sequence partway. For example, if alertManagerProvider.get() throws,
   * productConfigManager through navigationManager are already set, while authenticationRepository
   * and every field after it stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectProductConfigManager(instance, productConfigManagerProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
    injectMobileBaseSDK(instance, mobileBaseSDKProvider.get());
    // The activity keeps the provider itself and resolves it lazily.
    injectLiveGLGWProvider(instance, liveGLGWProvider);
    // From here on each Provider is resolved again with get() before its value is written.
    injectGatedActionUtility(instance, gatedActionUtilityProvider.get());
    injectOrientationManager(instance, orientationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAlertManager(instance, alertManagerProvider.get());
    injectAuthenticationRepository(instance, authenticationRepositoryProvider.get());
    injectPlayspanPermissionsPlatform(instance, playspanPermissionsPlatformProvider.get());
    injectTrackingCoordinator(instance, trackingCoordinatorProvider.get());
    injectGeoAppManager(instance, geoAppManagerProvider.get());
    injectAppMetricsManager(instance, appMetricsManagerProvider.get());
    injectScreenLoadTracker(instance, screenLoadTrackerProvider.get());
    injectStartupEnvironment(instance, startupEnvironmentProvider.get());
    injectProductConfigProvider(instance, productConfigProvider.get());
    injectBrandConfigProvider(instance, brandConfigProvider.get());
    injectBackgroundedProvider(instance, backgroundedProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    // Last write; once it returns, all twenty activity fields have been assigned.
    injectFeatureFlagProvider(instance, featureFlagProvider.get());
  }
}
