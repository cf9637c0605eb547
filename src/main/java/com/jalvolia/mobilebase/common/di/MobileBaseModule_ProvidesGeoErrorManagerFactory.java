package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeoErrorTracker;
import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import provider.LazyProvider;

import coroutine.Scope;

/**
 * Builds an IGeoErrorManager from nine dependencies. This class keeps no instance: every get()
 * resolves all nine providers and calls the module once more.
 */
public final class MobileBaseModule_ProvidesGeoErrorManagerFactory implements LazyProvider<IGeoErrorManager> {
  private final LazyProvider<TroubleShooterManager> troubleShooterManagerProvider;

  private final LazyProvider<GeoAppManager> geoAppManagerProvider;

  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<Scope> coroutineScopeProvider;

  private final LazyProvider<GeoErrorTracker> geoErrorTrackerProvider;

  private final LazyProvider<NavigationManager> navigationManagerProvider;

  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<MbTracker> mbTrackerProvider;

  /**
   * The constructor, the fields and the module's parameters use the same order; keep all three
   * aligned when adding or removing a dependency.
   */
  public MobileBaseModule_ProvidesGeoErrorManagerFactory(
      LazyProvider<TroubleShooterManager> troubleShooterManagerProvider,
      LazyProvider<GeoAppManager> geoAppManagerProvider, LazyProvider<Context> contextProvider,
      LazyProvider<Scope> coroutineScopeProvider,
      LazyProvider<GeoErrorTracker> geoErrorTrackerProvider,
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<MbTracker> mbTrackerProvider) {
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
    // Providers are resolved left to right before the module runs, so all nine dependencies exist
    // even if the module ignores some. An exception from any get() stops the build before the
    // module is called.
    return providesGeoErrorManager(troubleShooterManagerProvider.get(), geoAppManagerProvider.get(), contextProvider.get(), coroutineScopeProvider.get(), geoErrorTrackerProvider.get(), navigationManagerProvider.get(), authenticationManagerProvider.get(), appConfigManagerProvider.get(), mbTrackerProvider.get());
  }

  /**
   * Same as the constructor, and a new factory on each call.
   */
  public static MobileBaseModule_ProvidesGeoErrorManagerFactory create(
      LazyProvider<TroubleShooterManager> troubleShooterManagerProvider,
      LazyProvider<GeoAppManager> geoAppManagerProvider, LazyProvider<Context> contextProvider,
      LazyProvider<Scope> coroutineScopeProvider,
      LazyProvider<GeoErrorTracker> geoErrorTrackerProvider,
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<MbTracker> mbTrackerProvider) {
    return new MobileBaseModule_ProvidesGeoErrorManagerFactory(troubleShooterManagerProvider, geoAppManagerProvider, contextProvider, coroutineScopeProvider, geoErrorTrackerProvider, navigationManagerProvider, authenticationManagerProvider, appConfigManagerProvider, mbTrackerProvider);
  }

  /**
   * Direct entry point for callers that already hold the instances. The argument order must match
   * the module method; because every type differs, the compiler catches a swap.
   */
  public static IGeoErrorManager providesGeoErrorManager(
      TroubleShooterManager troubleShooterManager, GeoAppManager geoAppManager, Context context,
      Scope coroutineScope, GeoErrorTracker geoErrorTracker,
      NavigationManager navigationManager, AuthenticationManager authenticationManager,
      AppConfigManager appConfigManager, MbTracker mbTracker) {
    IGeoErrorManager geoErrorManager = MobileBaseModule.INSTANCE.providesGeoErrorManager(troubleShooterManager, geoAppManager, context, coroutineScope, geoErrorTracker, navigationManager, authenticationManager, appConfigManager, mbTracker);
    // The result must pass this check before it is returned.
    Utils.throwIfNullProvided(geoErrorManager);
    return geoErrorManager;
  }
}
