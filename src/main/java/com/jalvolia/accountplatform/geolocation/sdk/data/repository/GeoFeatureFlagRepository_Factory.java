/*
 * Puts the repository constructor behind Provider. Each get() asks geoFeatureFlagProvider for a
 * GeoFeatureFlagProvider and passes it to newInstance, so every call returns a new
 * GeoFeatureFlagRepository. create() and the constructor only store the provider.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository;

import javax.inject.Provider;

public final class GeoFeatureFlagRepository_Factory implements Provider<GeoFeatureFlagRepository> {
  private final Provider<GeoFeatureFlagProvider> geoFeatureFlagProvider;

  public GeoFeatureFlagRepository_Factory(
      Provider<GeoFeatureFlagProvider> geoFeatureFlagProvider) {
    this.geoFeatureFlagProvider = geoFeatureFlagProvider;
  }

  @Override
  public GeoFeatureFlagRepository get() {
    return newInstance(geoFeatureFlagProvider.get());
  }

  public static GeoFeatureFlagRepository_Factory create(
      Provider<GeoFeatureFlagProvider> geoFeatureFlagProvider) {
    return new GeoFeatureFlagRepository_Factory(geoFeatureFlagProvider);
  }

  /**
   * Usable directly when the flag provider is already resolved.
   */
  public static GeoFeatureFlagRepository newInstance(
      GeoFeatureFlagProvider geoFeatureFlagProvider) {
    return new GeoFeatureFlagRepository(geoFeatureFlagProvider);
  }
}
