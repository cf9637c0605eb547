/*
 * Assembles the MobileBaseSDK binding from eleven dependencies. They cover app configuration,
 * session, authentication, the Android Context, tracking, SDK configuration, promo orchestration,
 * geo errors, SharedPreferences, login security and feature flags. Each dependency arrives as a
 * Provider, is kept in a final field, and is resolved only when get runs. get feeds the resolved
 * objects to the static providesMobileBaseSDK, which delegates to MobileBaseModule.INSTANCE and
 * rejects null. The only order required is that the factory exists before get is called.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.security.LoginSecurityManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.common.sdk.AppFeatureFlags;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDKConfig;
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesMobileBaseSDKFactory implements Provider<MobileBaseSDK> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<MobileBaseSDKConfig> mobileBaseSDKConfigProvider;

  private final Provider<PromoManagerOrchestration> promoManagerOrchestrationProvider;

  /**
   * The object obtained from this provider is passed straight on to the module, so whatever work
   * the provider does to produce an IGeoErrorManager happens during the SDK's get.
   */
  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LoginSecurityManager> loginSecurityManagerProvider;

  private final Provider<AppFeatureFlags> appFeatureFlagsProvider;

  /**
   * Keeps all eleven providers unresolved, so constructing the factory builds none of the
   * dependencies.
   */
  public MobileBaseModule_ProvidesMobileBaseSDKFactory(
      Provider<AppConfigManager> appConfigManagerProvider,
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
    // The eleven get calls run left to right in parameter order, from AppConfigManager to
    // AppFeatureFlags. An exception from any provider stops the sequence, so later dependencies
    // are not resolved and no SDK is produced. Reordering the parameters would change which
    // dependencies are built before such a failure.
    return providesMobileBaseSDK(appConfigManagerProvider.get(), appSessionManagerProvider.get(), authenticationManagerProvider.get(), contextProvider.get(), trackingCoordinatorProvider.get(), mobileBaseSDKConfigProvider.get(), promoManagerOrchestrationProvider.get(), geoErrorManagerProvider.get(), sharedPreferencesProvider.get(), loginSecurityManagerProvider.get(), appFeatureFlagsProvider.get());
  }

  /**
   * Does the same as the constructor. Every parameter has a distinct type, so passing providers in
   * the wrong order fails to compile rather than wiring the wrong object.
   */
  public static MobileBaseModule_ProvidesMobileBaseSDKFactory create(
      Provider<AppConfigManager> appConfigManagerProvider,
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
    return new MobileBaseModule_ProvidesMobileBaseSDKFactory(appConfigManagerProvider, appSessionManagerProvider, authenticationManagerProvider, contextProvider, trackingCoordinatorProvider, mobileBaseSDKConfigProvider, promoManagerOrchestrationProvider, geoErrorManagerProvider, sharedPreferencesProvider, loginSecurityManagerProvider, appFeatureFlagsProvider);
  }

  /**
   * Can be called directly with objects that are already built, which bypasses every provider; the
   * Context and SharedPreferences given here reach the module as passed.
   */
  public static MobileBaseSDK providesMobileBaseSDK(AppConfigManager appConfigManager,
      AppSessionManager appSessionManager, AuthenticationManager authenticationManager,
      Context context, TrackingCoordinator trackingCoordinator,
      MobileBaseSDKConfig mobileBaseSDKConfig,
      PromoManagerOrchestration promoManagerOrchestration, IGeoErrorManager geoErrorManager,
      SharedPreferences sharedPreferences, LoginSecurityManager loginSecurityManager,
      AppFeatureFlags appFeatureFlags) {
    MobileBaseSDK mobileBaseSDK = MobileBaseModule.INSTANCE.providesMobileBaseSDK(appConfigManager, appSessionManager, authenticationManager, context, trackingCoordinator, mobileBaseSDKConfig, promoManagerOrchestration, geoErrorManager, sharedPreferences, loginSecurityManager, appFeatureFlags);
    // checkNotNullFromProvides throws NullPointerException on a null SDK, so get never hands out
    // null.
    Preconditions.checkNotNullFromProvides(mobileBaseSDK);
    return mobileBaseSDK;
  }
}
