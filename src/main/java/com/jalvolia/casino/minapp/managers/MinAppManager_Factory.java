package com.jalvolia.casino.minapp.managers;

import android.content.Context;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.google.gson.Gson;

import fe.a_2;

import qh.g0_2;

/**
 * Builds a MinAppManager from nine injected handles. The constructor only stores them, so no
 * dependency is fetched until get() runs.
 */
public final class MinAppManager_Factory implements a_2 {
  private final a_2<GeoAppManager> geoAppManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  private final a_2<MinAppDataProvider> minAppDataProvider;

  private final a_2<ForegroundExecutor> foregroundExecutorProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public MinAppManager_Factory(a_2<GeoAppManager> geoAppManagerProvider,
      a_2<Context> contextProvider, a_2<Gson> gsonProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<g0_2> coroutineScopeProvider,
      a_2<MinAppDataProvider> minAppDataProvider,
      a_2<ForegroundExecutor> foregroundExecutorProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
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

  /**
   * Every call resolves all nine handles again and returns a new MinAppManager. Whether a
   * dependency instance is shared between calls depends on its handle, not on this factory. The
   * argument order must follow newInstance's parameter list.
   */
  @Override
  public MinAppManager get() {
    return newInstance(geoAppManagerProvider.get(), contextProvider.get(), gsonProvider.get(), appConfigManagerProvider.get(), coroutineScopeProvider.get(), minAppDataProvider.get(), foregroundExecutorProvider.get(), trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get());
  }

  /**
   * Static equivalent of the constructor; it also only stores the handles.
   */
  public static MinAppManager_Factory create(a_2<GeoAppManager> geoAppManagerProvider,
      a_2<Context> contextProvider, a_2<Gson> gsonProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<g0_2> coroutineScopeProvider,
      a_2<MinAppDataProvider> minAppDataProvider,
      a_2<ForegroundExecutor> foregroundExecutorProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new MinAppManager_Factory(geoAppManagerProvider, contextProvider, gsonProvider, appConfigManagerProvider, coroutineScopeProvider, minAppDataProvider, foregroundExecutorProvider, trackingCoordinatorProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Takes already resolved dependencies and passes them to the MinAppManager constructor unchanged
   * and in the same order. Nothing here checks for null, so any null argument reaches the manager.
   */
  public static MinAppManager newInstance(GeoAppManager geoAppManager, Context context, Gson gson,
      AppConfigManager appConfigManager, g0_2 coroutineScope,
      MinAppDataProvider minAppDataProvider, ForegroundExecutor foregroundExecutor,
      TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    return new MinAppManager(geoAppManager, context, gson, appConfigManager, coroutineScope, minAppDataProvider, foregroundExecutor, trackingCoordinator, featureConfigurationCoordinator);
  }
}
