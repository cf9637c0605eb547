/*
 * Supplies MobileBaseSDK objects to dependency injection by holding eleven providers, one per
 * constructor argument, and resolving them only when get() is called. create() wraps the providers
 * in a factory, get() pulls one value from each and passes them to newInstance(), and
 * newInstance() calls the MobileBaseSDK constructor, so code that already holds the eleven
 * dependencies can skip the providers. The AppFeatureFlags argument can come from
 * AppFeatureFlags_Factory, which ties the feature configuration coordinator into the SDK.
 */
package com.jalvolia.mobilebase.common.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvolia.accountplatform.security.LoginSecurityManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

/**
 * Keeps no state besides the providers, which are assigned once and never replaced, so one factory
 * can hand out many instances.
 */
public final class MobileBaseSDK_Factory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<MobileBaseSDKConfig> mobileBaseSDKConfigProvider;

  private final Provider<PromoManagerOrchestration> promoManagerOrchestrationProvider;

  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LoginSecurityManager> loginSecurityManagerProvider;

  private final Provider<AppFeatureFlags> appFeatureFlagsProvider;

  public MobileBaseSDK_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<MobileBaseSDKConfig> mobileBaseSDKConfigProvider,
      Provider<PromoManagerOrchestration> promoManagerOrchestrationProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginSecurityManager> loginSecurityManagerProvider,
      Provider<AppFeatureFlags> appFeatureFlagsProvider) {
    // The constructor only stores the providers; nothing is resolved yet, so building the factory
    // triggers none of the dependencies.
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.mobileBaseSDKConfigProvider = mobileBaseSDKConfigProvider;
    this.promoManagerOrchestrationProvider = promoManagerOrchestrationProvider;
    this.geoErrorManagerProvider = geoErrorManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.loginSecurityManagerProvider = loginSecurityManagerProvider;
    this.appFeatureFlagsProvider = appFeatureFlagsProvider;
  }

  @Override
  public MobileBaseSDK get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order from AppConfigManager to AppFeatureFlags; if one throws, the later providers are not
    // asked and no MobileBaseSDK is built. Each call yields a new MobileBaseSDK.
    return newInstance(appConfigManagerProvider.get(), appSessionManagerProvider.get(), authenticationManagerProvider.get(), contextProvider.get(), trackingCoordinatorProvider.get(), mobileBaseSDKConfigProvider.get(), promoManagerOrchestrationProvider.get(), geoErrorManagerProvider.get(), sharedPreferencesProvider.get(), loginSecurityManagerProvider.get(), appFeatureFlagsProvider.get());
  }

  /**
   * Equivalent to the public constructor; the providers are passed through positionally, so their
   * order must stay the same as the constructor's.
   */
  public static MobileBaseSDK_Factory create(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<MobileBaseSDKConfig> mobileBaseSDKConfigProvider,
      Provider<PromoManagerOrchestration> promoManagerOrchestrationProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginSecurityManager> loginSecurityManagerProvider,
      Provider<AppFeatureFlags> appFeatureFlagsProvider) {
    return new MobileBaseSDK_Factory(appConfigManagerProvider, appSessionManagerProvider, authenticationManagerProvider, contextProvider, trackingCoordinatorProvider, mobileBaseSDKConfigProvider, promoManagerOrchestrationProvider, geoErrorManagerProvider, sharedPreferencesProvider, loginSecurityManagerProvider, appFeatureFlagsProvider);
  }

  /**
   * Takes already-resolved dependencies and forwards them unchanged and in the same order to the
   * MobileBaseSDK constructor; it does no null checks, so whatever that constructor does with a
   * null argument applies here.
   */
  public static MobileBaseSDK newInstance(AppConfigManager appConfigManager,
      AppSessionManager appSessionManager, AuthenticationManager authenticationManager,
      Context context, TrackingCoordinator trackingCoordinator, MobileBaseSDKConfig mobileBaseSDKConfig,
      PromoManagerOrchestration promoManagerOrchestration, IGeoErrorManager geoErrorManager,
      SharedPreferences sharedPreferences, LoginSecurityManager loginSecurityManager,
      AppFeatureFlags appFeatureFlags) {
    return new MobileBaseSDK(appConfigManager, appSessionManager, authenticationManager, context, trackingCoordinator, mobileBaseSDKConfig, promoManagerOrchestration, geoErrorManager, sharedPreferences, loginSecurityManager, appFeatureFlags);
  }
}
