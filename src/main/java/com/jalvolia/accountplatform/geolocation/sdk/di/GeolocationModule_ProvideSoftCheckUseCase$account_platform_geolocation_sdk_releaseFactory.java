/*
 * Supplies a SoftCheckUseCase that the module builds from four collaborators: an
 * APGeolocationTrumpRepository, the APGeolocationDataStoreRepository, an
 * APLocationServiceProviderClient and a GeoLogger. That is the most inputs of any factory here.
 * get() resolves each collaborator from its Provider and hands them to the static helper, which
 * calls the module and rejects null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<SoftCheckUseCase> {
  private final GeolocationModule module;

  /**
   * Read first in get(); the remaining Providers follow in field order.
   */
  private final Provider<APGeolocationTrumpRepository> trumpRepositoryProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<APLocationServiceProviderClient> locationClientProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<APLocationServiceProviderClient> locationClientProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.trumpRepositoryProvider = trumpRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.locationClientProvider = locationClientProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public SoftCheckUseCase get() {
    // Java evaluates the four Provider reads left to right, so if one throws, the later ones are
    // never asked and no use case is built.
    return provideSoftCheckUseCase$account_platform_geolocation_sdk_release(module, trumpRepositoryProvider.get(), dataStoreRepositoryProvider.get(), locationClientProvider.get(), geoLoggerProvider.get());
  }

  /**
   * Stores the four Providers untouched; nothing is resolved until get().
   */
  public static GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<APLocationServiceProviderClient> locationClientProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory(module, trumpRepositoryProvider, dataStoreRepositoryProvider, locationClientProvider, geoLoggerProvider);
  }

  public static SoftCheckUseCase provideSoftCheckUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationTrumpRepository trumpRepository,
      APGeolocationDataStoreRepository dataStoreRepository,
      APLocationServiceProviderClient locationClient, GeoLogger geoLogger) {
    // The two repository parameters have different types, so swapping their arguments would not
    // compile.
    SoftCheckUseCase useCase = instance.provideSoftCheckUseCase$account_platform_geolocation_sdk_release(trumpRepository, dataStoreRepository, locationClient, geoLogger);
    // Throws NullPointerException on a null use case.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
