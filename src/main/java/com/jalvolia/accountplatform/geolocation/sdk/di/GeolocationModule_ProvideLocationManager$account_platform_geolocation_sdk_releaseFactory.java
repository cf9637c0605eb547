/*
 * Supplies an Android LocationManager by letting the module derive it from the Application. The
 * flow matches the other module factories: get(), then the static helper, then the module method,
 * then a null check.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeolocationModule_ProvideLocationManager$account_platform_geolocation_sdk_releaseFactory implements Provider<LocationManager> {
  private final GeolocationModule module;

  private final Provider<Application> appContextProvider;

  public GeolocationModule_ProvideLocationManager$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocationManager get() {
    // The Application is read from its Provider on every call; nothing is cached in this factory.
    return provideLocationManager$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideLocationManager$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider) {
    return new GeolocationModule_ProvideLocationManager$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  /**
   * Static, so callers can build a LocationManager from an Application without holding a factory
   * instance.
   */
  public static LocationManager provideLocationManager$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    LocationManager manager = instance.provideLocationManager$account_platform_geolocation_sdk_release(appContext);
    // A NullPointerException here means the module returned no LocationManager for the given
    // Application.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
