package com.jalvolia.accountplatform.geolocation.sdk.data.repository;

import fe.LazyProvider;

/**
 * Supplies a GeoFeatureFlagRepository built around a single GeoFeatureFlagProvider.
 */
public final class GeoFeatureFlagRepository_Factory implements LazyProvider<GeoFeatureFlagRepository> {
  private final LazyProvider<GeoFeatureFlagProvider> geoFeatureFlagProvider;

  public GeoFeatureFlagRepository_Factory(
      LazyProvider<GeoFeatureFlagProvider> geoFeatureFlagProvider) {
    this.geoFeatureFlagProvider = geoFeatureFlagProvider;
  }

  @Override
  public GeoFeatureFlagRepository get() {
    // Resolves the flag provider on every call and always returns a new repository.
    return newInstance(geoFeatureFlagProvider.get());
  }

  public static GeoFeatureFlagRepository_Factory create(
      LazyProvider<GeoFeatureFlagProvider> geoFeatureFlagProvider) {
    return new GeoFeatureFlagRepository_Factory(geoFeatureFlagProvider);
  }

  public static GeoFeatureFlagRepository newInstance(
      GeoFeatureFlagProvider geoFeatureFlagProvider) {
    return new GeoFeatureFlagRepository(geoFeatureFlagProvider);
  }
}
