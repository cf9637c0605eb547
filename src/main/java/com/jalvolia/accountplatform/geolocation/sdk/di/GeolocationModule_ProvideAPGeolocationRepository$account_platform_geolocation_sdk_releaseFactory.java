package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.o_2;

import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import fe.a_2;

/**
 * Supplies APGeolocationDataStoreRepository. Because it takes an APGeolocationDataStore, resolving
 * a repository always resolves a store first.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory implements a_2<APGeolocationDataStoreRepository> {
  private final GeolocationModule module;

  private final a_2<APGeolocationDataStore> apGeolocationDataStoreProvider;

  // Unlike its neighbours, this field lacks the Provider suffix. It holds a provider of
  // AuthDataProvider, not an AuthDataProvider itself.
  private final a_2<AuthDataProvider> authDataProvider;

  private final a_2<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      a_2<APGeolocationDataStore> apGeolocationDataStoreProvider,
      a_2<AuthDataProvider> authDataProvider,
      a_2<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.apGeolocationDataStoreProvider = apGeolocationDataStoreProvider;
    this.authDataProvider = authDataProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public APGeolocationDataStoreRepository get() {
    // Providers are resolved in order: store, then auth data, then logger. If an earlier one
    // throws, the later ones are never asked and no repository is built.
    return provideAPGeolocationRepository$account_platform_geolocation_sdk_release(module, apGeolocationDataStoreProvider.get(), authDataProvider.get(), geoLoggerProvider.get());
  }

  public static GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      a_2<APGeolocationDataStore> apGeolocationDataStoreProvider,
      a_2<AuthDataProvider> authDataProvider,
      a_2<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory(module, apGeolocationDataStoreProvider, authDataProvider, geoLoggerProvider);
  }

  // Lets callers that already hold all three values skip the providers. The module call and the
  // o_2.f step match those in get.
  public static APGeolocationDataStoreRepository provideAPGeolocationRepository$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationDataStore apGeolocationDataStore,
      AuthDataProvider authDataProvider, GeoLogger geoLogger) {
    APGeolocationDataStoreRepository repository = instance.provideAPGeolocationRepository$account_platform_geolocation_sdk_release(apGeolocationDataStore, authDataProvider, geoLogger);
    o_2.f(repository);
    return repository;
  }
}
