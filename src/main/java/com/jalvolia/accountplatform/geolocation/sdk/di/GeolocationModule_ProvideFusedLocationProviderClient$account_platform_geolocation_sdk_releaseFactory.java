package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import model.o_2;

import com.google.android.gms.location.FusedLocationProviderClient;

import fe.a_2;

/**
 * Supplies FusedLocationProviderClient, which the module builds from the Application.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory implements a_2<FusedLocationProviderClient> {
  private final GeolocationModule module;

  private final a_2<Application> appContextProvider;

  public GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, a_2<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The Application provider is resolved on every get, and the module is called each time. This
    // class does not hold on to a client.
    return provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, a_2<Application> appContextProvider) {
    return new GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  // Lets callers that already hold the Application skip the provider. The client goes through the
  // same o_2.f step before it is returned.
  public static FusedLocationProviderClient provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    FusedLocationProviderClient client = instance.provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(appContext);
    o_2.f(client);
    return client;
  }
}
