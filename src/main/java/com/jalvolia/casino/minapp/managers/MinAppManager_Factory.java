/*
 * Builds MinAppManager instances for a dependency-injection graph that uses the javax.inject
 * Provider contract. The constructor, or the static create method, stores nine providers, one for
 * each MinAppManager constructor argument. Each get() call takes a value from every provider and
 * passes the values in a fixed order to newInstance, which calls the MinAppManager constructor
 * directly. The factory keeps no other state, so every get() returns a new manager, and whether
 * its dependencies are shared depends only on the providers supplied.
 */
package com.jalvolia.casino.minapp.managers;

import android.content.Context;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.google.gson.Gson;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MinAppManager_Factory implements Provider {
  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MinAppDataProvider> minAppDataProvider;

  private final Provider<ForegroundExecutor> foregroundExecutorProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public MinAppManager_Factory(Provider<GeoAppManager> geoAppManagerProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MinAppDataProvider> minAppDataProvider,
      Provider<ForegroundExecutor> foregroundExecutorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.minAppDataProvider = minAppDataProvider;
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public MinAppManager get() {
    // Providers are resolved left to right in constructor-parameter order, once per call. If any
    // provider throws, no manager is built and the exception reaches the caller. Nothing is cached
    // here, so single-instance behaviour has to come from whatever wraps this factory.
    return newInstance(geoAppManagerProvider.get(), contextProvider.get(), gsonProvider.get(), appConfigManagerProvider.get(), coroutineScopeProvider.get(), minAppDataProvider.get(), foregroundExecutorProvider.get(), trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static MinAppManager_Factory create(Provider<GeoAppManager> geoAppManagerProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MinAppDataProvider> minAppDataProvider,
      Provider<ForegroundExecutor> foregroundExecutorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new MinAppManager_Factory(geoAppManagerProvider, contextProvider, gsonProvider, appConfigManagerProvider, coroutineScopeProvider, minAppDataProvider, foregroundExecutorProvider, trackingCoordinatorProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Construction path that skips provider lookup for callers that already hold the concrete
   * dependencies. get() goes through here too, so both paths build the manager the same way.
   */
  public static MinAppManager newInstance(GeoAppManager geoAppManager, Context context, Gson gson,
      AppConfigManager appConfigManager, CoroutineScope coroutineScope,
      MinAppDataProvider minAppDataProvider, ForegroundExecutor foregroundExecutor,
      TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    return new MinAppManager(geoAppManager, context, gson, appConfigManager, coroutineScope, minAppDataProvider, foregroundExecutor, trackingCoordinator, featureConfigurationCoordinator);
  }
}
