/*
 * Supplies a NativeStrategyDelegate that the module builds around an Android LocationManager.
 * get() reads the LocationManager Provider and forwards to the static helper, which calls the
 * module and checks the result for null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.location.LocationManager;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate;

import javax.inject.Provider;

public final class GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory implements Provider<NativeStrategyDelegate> {
  private final GeolocationModule module;

  /**
   * Read on every get() and never at construction, so the LocationManager is resolved lazily.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public NativeStrategyDelegate get() {
    return provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(module, locationManagerProvider.get());
  }

  public static GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<LocationManager> locationManagerProvider) {
    return new GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(module, locationManagerProvider);
  }

  public static NativeStrategyDelegate provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(
      GeolocationModule instance, LocationManager locationManager) {
    // The module, not this class, decides how the delegate uses the LocationManager.
    NativeStrategyDelegate delegate = instance.provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(locationManager);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
