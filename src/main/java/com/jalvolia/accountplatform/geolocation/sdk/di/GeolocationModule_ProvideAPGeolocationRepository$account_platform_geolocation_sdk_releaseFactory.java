/*
 * Supplies an APGeolocationDataStoreRepository by taking a data store, an auth data provider and a
 * GeoLogger from their providers and passing them to GeolocationModule. The three providers are
 * stored once. Each get resolves them and calls the static provide method, which checks the
 * module's result for null before returning. No instance is kept here, so every get goes through
 * the module again.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationDataStoreRepository> {
  private final GeolocationModule module;

  // Resolved first on each get, so any cost or failure in producing the store comes before the
  // auth provider and the logger are asked.
  private final Provider<APGeolocationDataStore> apGeolocationDataStoreProvider;

  // Holds a Provider of AuthDataProvider, so calling get on it yields the AuthDataProvider itself,
  // not a further provider.
  private final Provider<AuthDataProvider> authDataProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<APGeolocationDataStore> apGeolocationDataStoreProvider,
      Provider<AuthDataProvider> authDataProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.apGeolocationDataStoreProvider = apGeolocationDataStoreProvider;
    this.authDataProvider = authDataProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public APGeolocationDataStoreRepository get() {
    // Resolution order is data store, auth data provider, then logger. An exception from any of
    // them stops the call before the module is reached.
    return provideAPGeolocationRepository$account_platform_geolocation_sdk_release(module, apGeolocationDataStoreProvider.get(), authDataProvider.get(), geoLoggerProvider.get());
  }

  public static GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationDataStore> apGeolocationDataStoreProvider,
      Provider<AuthDataProvider> authDataProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory(module, apGeolocationDataStoreProvider, authDataProvider, geoLoggerProvider);
  }

  // Lets callers that already hold all three values skip the providers. The module call and the
  // Preconditions.checkNotNullFromProvides step match those in get.
  public static APGeolocationDataStoreRepository provideAPGeolocationRepository$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationDataStore apGeolocationDataStore,
      AuthDataProvider authDataProvider, GeoLogger geoLogger) {
    APGeolocationDataStoreRepository repository = instance.provideAPGeolocationRepository$account_platform_geolocation_sdk_release(apGeolocationDataStore, authDataProvider, geoLogger);
    // Throws NullPointerException on a null repository, so this factory never hands null to
    // anything that injects this type.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
