/*
 * Creates GooglePlayStrategyDelegate objects around a FusedLocationProviderClient from Google Play
 * services location. get asks the stored provider for a client on each call and hands it to
 * newInstance, so every call yields a new delegate, while whether the client itself is shared
 * depends on the provider.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

public final class GooglePlayStrategyDelegate_Factory implements Provider<GooglePlayStrategyDelegate> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public GooglePlayStrategyDelegate_Factory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public GooglePlayStrategyDelegate get() {
    return newInstance(fusedLocationProviderClientProvider.get());
  }

  public static GooglePlayStrategyDelegate_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new GooglePlayStrategyDelegate_Factory(fusedLocationProviderClientProvider);
  }

  /**
   * Lets a caller that already holds a client build the delegate without a provider.
   */
  public static GooglePlayStrategyDelegate newInstance(
      FusedLocationProviderClient fusedLocationProviderClient) {
    return new GooglePlayStrategyDelegate(fusedLocationProviderClient);
  }
}
