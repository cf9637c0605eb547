/*
 * Creates the OmnomTrackingManager by resolving eight dependencies and passing them to
 * TrackingModule. The Braze, NewRelic and coordinator factories all take this manager as input.
 * Two of its input types are built by other factories here: BackgroundedProvider, from a
 * no-argument factory, and PolicyValidator, from a FeatureConfigurationCoordinator. The
 * constructor only stores the providers; get() resolves them in parameter order, and the static
 * method rejects a null result.
 */
package com.jalvolia.mobilebase.tracking.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;
import com.jalvolia.tracking.api.service.OmnomService;
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager;
import com.jalvolia.tracking.util.PolicyValidator;

import javax.inject.Provider;

public final class TrackingModule_ProvidesOmnomTrackingManagerFactory implements Provider<OmnomTrackingManager> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * This field is the Provider, not the BackgroundedProvider itself; get() unwraps it before
   * the call.
   */
  private final Provider<BackgroundedProvider> backgroundedProvider;

  private final Provider<OmnomService> omnomServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  /**
   * SharedPreferences arrives as its own dependency, so this factory does not derive it from the
   * Context it also receives.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TrackingModule_ProvidesOmnomTrackingManagerFactory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<OmnomService> omnomServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.contextProvider = contextProvider;
    this.backgroundedProvider = backgroundedProvider;
    this.omnomServiceProvider = omnomServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.productInfoProvider = productInfoProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Every parameter type is distinct, so providers given out of order fail to compile. Each call
   * returns a new factory.
   */
  public static TrackingModule_ProvidesOmnomTrackingManagerFactory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<BackgroundedProvider> backgroundedProvider,
      Provider<OmnomService> omnomServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TrackingModule_ProvidesOmnomTrackingManagerFactory(appConfigManagerProvider, contextProvider, backgroundedProvider, omnomServiceProvider, authenticationManagerProvider, productInfoProvider, policyValidatorProvider, sharedPreferencesProvider);
  }

  /**
   * Usable without providers when the caller already holds the eight values. The inputs pass to
   * the module unchecked, and only a null return throws NullPointerException.
   */
  public static OmnomTrackingManager providesOmnomTrackingManager(
      AppConfigManager appConfigManager, Context context,
      BackgroundedProvider backgroundedProvider, OmnomService omnomService,
      AuthenticationManager authenticationManager, ProductInfo productInfo,
      PolicyValidator policyValidator, SharedPreferences sharedPreferences) {
    OmnomTrackingManager omnomTrackingManager = TrackingModule.INSTANCE.providesOmnomTrackingManager(appConfigManager, context, backgroundedProvider, omnomService, authenticationManager, productInfo, policyValidator, sharedPreferences);
    Preconditions.checkNotNullFromProvides(omnomTrackingManager);
    return omnomTrackingManager;
  }

  @Override
  public OmnomTrackingManager get() {
    // Resolution follows the argument list, so the BackgroundedProvider is fetched third, after
    // the config manager and the context. A failure in either earlier provider stops the call
    // before it is fetched.
    return providesOmnomTrackingManager(appConfigManagerProvider.get(), contextProvider.get(), backgroundedProvider.get(), omnomServiceProvider.get(), authenticationManagerProvider.get(), productInfoProvider.get(), policyValidatorProvider.get(), sharedPreferencesProvider.get());
  }
}
