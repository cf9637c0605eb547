/*
 * Supplies a GeoAsyncEventTimeTracker by passing the CoroutineDispatcher from its single provider
 * to the module's instance method and null-checking the result; nothing is kept between get()
 * calls.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoAsyncEventTimeTracker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseFactory implements Provider<GeoAsyncEventTimeTracker> {
  private final GeolocationModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GeoAsyncEventTimeTracker get() {
    // The dispatcher is requested again on every call rather than stored, so each call uses
    // whatever the provider returns at that moment.
    return provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_release(module, dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseFactory(module, dispatcherProvider);
  }

  public static GeoAsyncEventTimeTracker provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_release(
      GeolocationModule instance, CoroutineDispatcher dispatcher) {
    GeoAsyncEventTimeTracker tracker = instance.provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_release(dispatcher);
    // A null tracker fails here with NullPointerException instead of reaching the GeoLogger
    // factory, which takes a tracker as its first argument.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
