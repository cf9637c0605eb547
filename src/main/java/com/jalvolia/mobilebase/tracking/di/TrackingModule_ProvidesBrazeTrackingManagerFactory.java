/*
 * Builds a BrazeTrackingManager by pulling seven dependencies from their providers and handing
 * them to TrackingModule, which does the actual construction. The constructor only stores the
 * providers, so nothing is resolved until get() runs. get() then resolves them left to right in
 * parameter order and passes them to the static method, which rejects a null result. One input is
 * an OmnomTrackingManager, and the TrackingCoordinator factory in turn takes this Braze manager as
 * one of its inputs.
 */
package com.jalvolia.mobilebase.tracking.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.tracking.braze.BrazeTrackingManager;
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager;
import com.jalvolia.tracking.util.PolicyValidator;

import javax.inject.Provider;

public final class TrackingModule_ProvidesBrazeTrackingManagerFactory implements Provider<BrazeTrackingManager> {
  /**
   * The providers are stored without null checks, so a null one fails with NullPointerException
   * only when get() dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  private final Provider<OmnomTrackingManager> omnomTrackingManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  public TrackingModule_ProvidesBrazeTrackingManagerFactory(Provider<Context> contextProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    this.contextProvider = contextProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.omnomTrackingManagerProvider = omnomTrackingManagerProvider;
    this.productInfoProvider = productInfoProvider;
  }

  /**
   * Unlike the no-argument factories, this builds a new factory object around the given providers
   * on every call.
   */
  public static TrackingModule_ProvidesBrazeTrackingManagerFactory create(
      Provider<Context> contextProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    return new TrackingModule_ProvidesBrazeTrackingManagerFactory(contextProvider, appConfigManagerProvider, authenticationManagerProvider, geoAppManagerProvider, policyValidatorProvider, omnomTrackingManagerProvider, productInfoProvider);
  }

  /**
   * Can be called directly by code that already holds all seven arguments. They reach
   * TrackingModule without null checks, and only the returned manager is checked, throwing
   * NullPointerException if it is null.
   */
  public static BrazeTrackingManager providesBrazeTrackingManager(Context context,
      AppConfigManager appConfigManager, AuthenticationManager authenticationManager,
      GeoAppManager geoAppManager, PolicyValidator policyValidator,
      OmnomTrackingManager omnomTrackingManager, ProductInfo productInfo) {
    BrazeTrackingManager brazeTrackingManager = TrackingModule.INSTANCE.providesBrazeTrackingManager(context, appConfigManager, authenticationManager, geoAppManager, policyValidator, omnomTrackingManager, productInfo);
    Preconditions.checkNotNullFromProvides(brazeTrackingManager);
    return brazeTrackingManager;
  }

  @Override
  public BrazeTrackingManager get() {
    // Nothing is cached here: each get() resolves all seven providers again and calls the module
    // once more. If any provider throws, the later providers are not resolved and the module is
    // not called.
    return providesBrazeTrackingManager(contextProvider.get(), appConfigManagerProvider.get(), authenticationManagerProvider.get(), geoAppManagerProvider.get(), policyValidatorProvider.get(), omnomTrackingManagerProvider.get(), productInfoProvider.get());
  }
}
