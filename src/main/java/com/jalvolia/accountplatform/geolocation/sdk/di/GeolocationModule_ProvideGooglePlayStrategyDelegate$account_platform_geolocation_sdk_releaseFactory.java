/*
 * Supplies a GooglePlayStrategyDelegate to the dependency graph by handing a
 * FusedLocationProviderClient to the module's matching method. get() pulls the client from its
 * Provider and forwards it to the static helper. The helper makes the module call and rejects a
 * null result. create() is the entry point the graph uses once it holds the module and the client
 * Provider.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegate;
import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

public final class GeolocationModule_ProvideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseFactory implements Provider<GooglePlayStrategyDelegate> {
  /**
   * Module whose method builds the delegate; it is kept for every get() call.
   */
  private final GeolocationModule module;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public GeolocationModule_ProvideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.module = module;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public GooglePlayStrategyDelegate get() {
    // The client Provider is asked again on each call, so whether the client is shared depends on
    // how that Provider is bound.
    return provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_release(module, fusedLocationProviderClientProvider.get());
  }

  public static GeolocationModule_ProvideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new GeolocationModule_ProvideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(module, fusedLocationProviderClientProvider);
  }

  public static GooglePlayStrategyDelegate provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_release(
      GeolocationModule instance, FusedLocationProviderClient fusedLocationProviderClient) {
    GooglePlayStrategyDelegate delegate = instance.provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_release(fusedLocationProviderClient);
    // Throws NullPointerException if the module method returned null, so a null never enters the
    // graph.
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
