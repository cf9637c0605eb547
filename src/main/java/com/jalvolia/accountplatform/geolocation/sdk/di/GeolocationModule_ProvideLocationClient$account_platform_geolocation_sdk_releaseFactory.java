/*
 * Supplies an APLocationServiceProviderClient that the module builds from the Application. get()
 * fetches the Application from its Provider and passes it through the static helper, which calls
 * the module and stops null results.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;

import javax.inject.Provider;

public final class GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory implements Provider<APLocationServiceProviderClient> {
  private final GeolocationModule module;

  /**
   * Source of the Application that is handed to the module on each get().
   */
  private final Provider<Application> appContextProvider;

  public GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public APLocationServiceProviderClient get() {
    // The Application is fetched before the module call, so a failure there propagates and no
    // client is built.
    return provideLocationClient$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider) {
    return new GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  public static APLocationServiceProviderClient provideLocationClient$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    APLocationServiceProviderClient client = instance.provideLocationClient$account_platform_geolocation_sdk_release(appContext);
    // A null from the module throws NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
