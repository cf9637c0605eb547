/*
 * Assembles a NewRelicTrackingManager from eight dependencies and leaves the construction itself
 * to TrackingModule. The providers are captured in the constructor and resolved only when get()
 * runs, in the order of the module method's parameters. The static method then checks the result
 * for null. The PolicyValidator it takes is the type the policy-validator factory builds from a
 * FeatureConfigurationCoordinator, which is also a direct input here. The OmnomTrackingManager
 * input is the type the Omnom factory produces.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager;
import com.jalvolia.tracking.util.PolicyValidator;

import javax.inject.Provider;

public final class TrackingModule_ProvidesNewRelicTrackingManagerFactory implements Provider<NewRelicTrackingManager> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  /**
   * This feeds the parameter named newRelicPolicyValidator. Its type is the plain PolicyValidator,
   * the same type the Braze and Omnom factories take.
   */
  private final Provider<PolicyValidator> policyValidatorProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final Provider<SimpleDataStoreManager> dataStoreManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  private final Provider<OmnomTrackingManager> omnomTrackingManagerProvider;

  public TrackingModule_ProvidesNewRelicTrackingManagerFactory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<SimpleDataStoreManager> dataStoreManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.productInfoProvider = productInfoProvider;
    this.omnomTrackingManagerProvider = omnomTrackingManagerProvider;
  }

  /**
   * Every parameter has a distinct type, so providers passed in the wrong order fail to compile
   * instead of mixing up dependencies. Each call returns a new factory.
   */
  public static TrackingModule_ProvidesNewRelicTrackingManagerFactory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<SimpleDataStoreManager> dataStoreManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<OmnomTrackingManager> omnomTrackingManagerProvider) {
    return new TrackingModule_ProvidesNewRelicTrackingManagerFactory(appConfigManagerProvider, authenticationManagerProvider, geoAppManagerProvider, policyValidatorProvider, featureConfigurationCoordinatorProvider, dataStoreManagerProvider, productInfoProvider, omnomTrackingManagerProvider);
  }

  /**
   * Direct entry point for callers that already hold all eight values. Only the returned manager
   * is null-checked, and a null there throws NullPointerException.
   */
  public static NewRelicTrackingManager providesNewRelicTrackingManager(
      AppConfigManager appConfigManager, AuthenticationManager authenticationManager,
      GeoAppManager geoAppManager, PolicyValidator newRelicPolicyValidator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      SimpleDataStoreManager dataStoreManager, ProductInfo productInfo,
      OmnomTrackingManager omnomTrackingManager) {
    NewRelicTrackingManager newRelicTrackingManager = TrackingModule.INSTANCE.providesNewRelicTrackingManager(appConfigManager, authenticationManager, geoAppManager, newRelicPolicyValidator, featureConfigurationCoordinator, dataStoreManager, productInfo, omnomTrackingManager);
    Preconditions.checkNotNullFromProvides(newRelicTrackingManager);
    return newRelicTrackingManager;
  }

  @Override
  public NewRelicTrackingManager get() {
    // Resolves the eight providers left to right on every call. If any of them throws, no later
    // provider is resolved and the module is not called.
    return providesNewRelicTrackingManager(appConfigManagerProvider.get(), authenticationManagerProvider.get(), geoAppManagerProvider.get(), policyValidatorProvider.get(), featureConfigurationCoordinatorProvider.get(), dataStoreManagerProvider.get(), productInfoProvider.get(), omnomTrackingManagerProvider.get());
  }
}
