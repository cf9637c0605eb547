package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.location.LocationManager;

import model.Utils;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate;

import provider.LazyProvider;

/**
 * Supplies a NativeStrategyDelegate built over the platform LocationManager. Each get() goes back
 * to the module.
 */
public final class GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory implements LazyProvider<NativeStrategyDelegate> {
  private final GeolocationModule module;

  private final LazyProvider<LocationManager> locationManagerProvider;

  public GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, LazyProvider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public NativeStrategyDelegate get() {
    // The LocationManager comes from its own provider at call time. This factory does not decide
    // which instance the delegate wraps.
    return provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(module, locationManagerProvider.get());
  }

  public static GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, LazyProvider<LocationManager> locationManagerProvider) {
    return new GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(module, locationManagerProvider);
  }

  public static NativeStrategyDelegate provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(
      GeolocationModule instance, LocationManager locationManager) {
    NativeStrategyDelegate delegate = instance.provideNativeStrategyDelegate$account_platform_geolocation_sdk_release(locationManager);
    // The delegate is checked before it reaches the caller.
    Utils.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
