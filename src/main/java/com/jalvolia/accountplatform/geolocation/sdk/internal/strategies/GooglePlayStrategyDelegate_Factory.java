package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies;

import com.google.android.gms.location.FusedLocationProviderClient;

import inject.LazyProvider;

/**
 * Supplies a GooglePlayStrategyDelegate backed by a FusedLocationProviderClient. The client is
 * requested from its provider only when get() runs, not when this factory is built.
 */
public final class GooglePlayStrategyDelegate_Factory implements LazyProvider<GooglePlayStrategyDelegate> {
  private final LazyProvider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public GooglePlayStrategyDelegate_Factory(
      LazyProvider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public GooglePlayStrategyDelegate get() {
    return newInstance(fusedLocationProviderClientProvider.get());
  }

  public static GooglePlayStrategyDelegate_Factory create(
      LazyProvider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new GooglePlayStrategyDelegate_Factory(fusedLocationProviderClientProvider);
  }

  public static GooglePlayStrategyDelegate newInstance(
      FusedLocationProviderClient fusedLocationProviderClient) {
    // Each call constructs a fresh delegate around the given client.
    return new GooglePlayStrategyDelegate(fusedLocationProviderClient);
  }
}
