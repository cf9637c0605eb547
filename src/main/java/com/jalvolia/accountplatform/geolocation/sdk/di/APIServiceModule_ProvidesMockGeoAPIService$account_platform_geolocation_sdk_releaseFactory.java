/*
 * Supplies APGeolocationAPIService from the module's providesMockGeoAPIService method, which takes
 * no arguments. The factory therefore holds only the module instance and resolves no other
 * providers.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService;

import javax.inject.Provider;

public final class APIServiceModule_ProvidesMockGeoAPIService$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationAPIService> {
  private final APIServiceModule module;

  public APIServiceModule_ProvidesMockGeoAPIService$account_platform_geolocation_sdk_releaseFactory(
      APIServiceModule module) {
    // Stored as given with no null check, so a null module would fail only when get() calls into
    // it.
    this.module = module;
  }

  @Override
  public APGeolocationAPIService get() {
    return providesMockGeoAPIService$account_platform_geolocation_sdk_release(module);
  }

  public static APIServiceModule_ProvidesMockGeoAPIService$account_platform_geolocation_sdk_releaseFactory create(
      APIServiceModule module) {
    return new APIServiceModule_ProvidesMockGeoAPIService$account_platform_geolocation_sdk_releaseFactory(module);
  }

  public static APGeolocationAPIService providesMockGeoAPIService$account_platform_geolocation_sdk_release(
      APIServiceModule instance) {
    // The module method is invoked again on each get(), and its result goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    APGeolocationAPIService service = instance.providesMockGeoAPIService$account_platform_geolocation_sdk_release();
    // If the module returned null, this throws instead of returning, so get() never yields null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
