/*
 * Builds DefaultAPGeolocationDataStoreRepository objects. get() takes one value each from the data
 * store, auth data and logger providers and hands them to newInstance, which calls the repository
 * constructor. create() is a static equivalent of the constructor, and neither of them resolves
 * any provider.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository;

import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class DefaultAPGeolocationDataStoreRepository_Factory implements Provider<DefaultAPGeolocationDataStoreRepository> {
  private final Provider<APGeolocationDataStore> dataStoreProvider;

  private final Provider<AuthDataProvider> authDataProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public DefaultAPGeolocationDataStoreRepository_Factory(
      Provider<APGeolocationDataStore> dataStoreProvider,
      Provider<AuthDataProvider> authDataProvider, Provider<GeoLogger> geoLoggerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.authDataProvider = authDataProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public DefaultAPGeolocationDataStoreRepository get() {
    // Providers are asked in argument order (data store, auth data, logger), and a new repository
    // is built on every call.
    return newInstance(dataStoreProvider.get(), authDataProvider.get(), geoLoggerProvider.get());
  }

  public static DefaultAPGeolocationDataStoreRepository_Factory create(
      Provider<APGeolocationDataStore> dataStoreProvider,
      Provider<AuthDataProvider> authDataProvider, Provider<GeoLogger> geoLoggerProvider) {
    return new DefaultAPGeolocationDataStoreRepository_Factory(dataStoreProvider, authDataProvider, geoLoggerProvider);
  }

  /**
   * Lets callers build the repository from already-resolved values without going through a
   * factory.
   */
  public static DefaultAPGeolocationDataStoreRepository newInstance(
      APGeolocationDataStore dataStore, AuthDataProvider authDataProvider, GeoLogger geoLogger) {
    return new DefaultAPGeolocationDataStoreRepository(dataStore, authDataProvider, geoLogger);
  }
}
