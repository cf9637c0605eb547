/*
 * Creates NativeStrategyDelegate objects around Android's LocationManager. get resolves the
 * manager from the stored provider each time and passes it to newInstance, returning a new
 * delegate on every call.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies;

import android.location.LocationManager;

import javax.inject.Provider;

public final class NativeStrategyDelegate_Factory implements Provider<NativeStrategyDelegate> {
  private final Provider<LocationManager> locationManagerProvider;

  public NativeStrategyDelegate_Factory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public NativeStrategyDelegate get() {
    return newInstance(locationManagerProvider.get());
  }

  public static NativeStrategyDelegate_Factory create(
      Provider<LocationManager> locationManagerProvider) {
    return new NativeStrategyDelegate_Factory(locationManagerProvider);
  }

  /**
   * Static path for callers that already hold a LocationManager; it makes the same constructor
   * call that get uses.
   */
  public static NativeStrategyDelegate newInstance(LocationManager locationManager) {
    return new NativeStrategyDelegate(locationManager);
  }
}
