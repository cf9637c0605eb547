/*
 * Builds the IGeoErrorManager for Dagger's graph from nine dependencies, each held as a
 * javax.inject.Provider rather than as a resolved object. Control flows from get, which resolves
 * every provider, into the static providesGeoErrorManager. That method hands the objects to
 * MobileBaseModule.INSTANCE and checks the result for null. The only state is the final provider
 * fields, set once at construction. The only call order needed is to construct the factory (or
 * call create) before get.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeoErrorTracker;
import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MobileBaseModule_ProvidesGeoErrorManagerFactory implements Provider<IGeoErrorManager> {
  private final Provider<TroubleShooterManager> troubleShooterManagerProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<GeoErrorTracker> geoErrorTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<MbTracker> mbTrackerProvider;

  /**
   * Stores the providers without calling get on any of them, so constructing the factory never
   * builds a dependency; resolution waits until get runs.
   */
  public MobileBaseModule_ProvidesGeoErrorManagerFactory(
      Provider<TroubleShooterManager> troubleShooterManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GeoErrorTracker> geoErrorTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<MbTracker> mbTrackerProvider) {
    this.troubleShooterManagerProvider = troubleShooterManagerProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.geoErrorTrackerProvider = geoErrorTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.mbTrackerProvider = mbTrackerProvider;
  }

  @Override
  public IGeoErrorManager get() {
    // Java evaluates arguments left to right, so the nine providers are resolved in parameter
    // order, from the trouble-shooter manager first to MbTracker last. If one provider throws, the
    // later ones are never asked and no manager is built.
    return providesGeoErrorManager(troubleShooterManagerProvider.get(), geoAppManagerProvider.get(), contextProvider.get(), coroutineScopeProvider.get(), geoErrorTrackerProvider.get(), navigationManagerProvider.get(), authenticationManagerProvider.get(), appConfigManagerProvider.get(), mbTrackerProvider.get());
  }

  /**
   * Does the same as the constructor; the providers must be passed in the same order as
   * providesGeoErrorManager's parameters.
   */
  public static MobileBaseModule_ProvidesGeoErrorManagerFactory create(
      Provider<TroubleShooterManager> troubleShooterManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GeoErrorTracker> geoErrorTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<MbTracker> mbTrackerProvider) {
    return new MobileBaseModule_ProvidesGeoErrorManagerFactory(troubleShooterManagerProvider, geoAppManagerProvider, contextProvider, coroutineScopeProvider, geoErrorTrackerProvider, navigationManagerProvider, authenticationManagerProvider, appConfigManagerProvider, mbTrackerProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds resolved objects, for
   * example in a test; no provider is involved on this path.
   */
  public static IGeoErrorManager providesGeoErrorManager(
      TroubleShooterManager troubleShooterManager, GeoAppManager geoAppManager, Context context,
      CoroutineScope coroutineScope, GeoErrorTracker geoErrorTracker,
      NavigationManager navigationManager, AuthenticationManager authenticationManager,
      AppConfigManager appConfigManager, MbTracker mbTracker) {
    IGeoErrorManager geoErrorManager = MobileBaseModule.INSTANCE.providesGeoErrorManager(troubleShooterManager, geoAppManager, context, coroutineScope, geoErrorTracker, navigationManager, authenticationManager, appConfigManager, mbTracker);
    // checkNotNullFromProvides throws NullPointerException if the module returned null, so callers
    // of get never receive a null manager.
    Preconditions.checkNotNullFromProvides(geoErrorManager);
    return geoErrorManager;
  }
}
