/*
 * Supplies a GeoLogger that the module builds from a GeoAsyncEventTimeTracker and a
 * CoroutineDispatcher. The tracker is the type the tracker factory in this package returns. get()
 * resolves both providers, then the static method calls the module and null-checks what comes
 * back.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoAsyncEventTimeTracker;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideGeoLogger$account_platform_geolocation_sdk_releaseFactory implements Provider<GeoLogger> {
  private final GeolocationModule module;

  private final Provider<GeoAsyncEventTimeTracker> geoTimeTrackerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideGeoLogger$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<GeoAsyncEventTimeTracker> geoTimeTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.geoTimeTrackerProvider = geoTimeTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GeoLogger get() {
    // The tracker is resolved before the dispatcher, so a failure while building the tracker stops
    // the call before any dispatcher is requested.
    return provideGeoLogger$account_platform_geolocation_sdk_release(module, geoTimeTrackerProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideGeoLogger$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<GeoAsyncEventTimeTracker> geoTimeTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideGeoLogger$account_platform_geolocation_sdk_releaseFactory(module, geoTimeTrackerProvider, dispatcherProvider);
  }

  public static GeoLogger provideGeoLogger$account_platform_geolocation_sdk_release(
      GeolocationModule instance, GeoAsyncEventTimeTracker geoTimeTracker,
      CoroutineDispatcher dispatcher) {
    GeoLogger logger = instance.provideGeoLogger$account_platform_geolocation_sdk_release(geoTimeTracker, dispatcher);
    // Several factories here take a GeoLogger, so a null logger would reach all of them; this
    // check turns it into an immediate NullPointerException instead.
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
