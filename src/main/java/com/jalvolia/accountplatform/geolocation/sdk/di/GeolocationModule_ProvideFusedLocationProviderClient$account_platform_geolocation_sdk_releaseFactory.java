/*
 * Supplies a Google Play services FusedLocationProviderClient by taking the Application from a
 * provider and passing it to GeolocationModule. get resolves the Application each time and
 * delegates to the static provide method, which rejects a null client before returning it.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory implements Provider<FusedLocationProviderClient> {
  private final GeolocationModule module;

  // Held as a provider so the Application is looked up when a client is requested, not when the
  // factory is made.
  private final Provider<Application> appContextProvider;

  public GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Each call reaches the module with the Application the provider currently returns. Whether
    // the client is new or shared depends on the module.
    return provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider) {
    // Same as the constructor, for wiring code that creates factories through create.
    return new GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  // Lets callers that already hold the Application skip the provider. The client goes through the
  // same Preconditions.checkNotNullFromProvides step before it is returned.
  public static FusedLocationProviderClient provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    FusedLocationProviderClient client = instance.provideFusedLocationProviderClient$account_platform_geolocation_sdk_release(appContext);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
