package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import model.Utils;

import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;

import provider.LazyProvider;

/**
 * Supplies the APLocationServiceProviderClient that the module builds from the Application
 * context. No instance is kept between calls.
 */
public final class GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory implements LazyProvider<APLocationServiceProviderClient> {
  private final GeolocationModule module;

  private final LazyProvider<Application> appContextProvider;

  public GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, LazyProvider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public APLocationServiceProviderClient get() {
    // The Application is resolved only when get() runs. The constructor just stores the provider.
    return provideLocationClient$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, LazyProvider<Application> appContextProvider) {
    return new GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  public static APLocationServiceProviderClient provideLocationClient$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    APLocationServiceProviderClient client = instance.provideLocationClient$account_platform_geolocation_sdk_release(appContext);
    // Every return from this method goes through this check first.
    Utils.checkNotNullFromProvides(client);
    return client;
  }
}
