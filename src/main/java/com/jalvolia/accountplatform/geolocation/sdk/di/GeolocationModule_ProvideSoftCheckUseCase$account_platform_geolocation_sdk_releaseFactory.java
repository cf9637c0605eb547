package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.Utils;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import provider.LazyProvider;

/**
 * Supplies a SoftCheckUseCase from four dependencies: the trump repository, the data-store
 * repository, the location client and the logger. None of them is resolved until get() runs.
 */
public final class GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory implements LazyProvider<SoftCheckUseCase> {
  private final GeolocationModule module;

  private final LazyProvider<APGeolocationTrumpRepository> trumpRepositoryProvider;

  private final LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final LazyProvider<APLocationServiceProviderClient> locationClientProvider;

  private final LazyProvider<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, LazyProvider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      LazyProvider<APLocationServiceProviderClient> locationClientProvider,
      LazyProvider<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.trumpRepositoryProvider = trumpRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.locationClientProvider = locationClientProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public SoftCheckUseCase get() {
    // Providers are called left to right: trump repository, data store, location client, logger.
    // If any one throws, the later providers are not called and no use case is built. Keep this
    // order in mind when adding or moving a parameter.
    return provideSoftCheckUseCase$account_platform_geolocation_sdk_release(module, trumpRepositoryProvider.get(), dataStoreRepositoryProvider.get(), locationClientProvider.get(), geoLoggerProvider.get());
  }

  public static GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      LazyProvider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      LazyProvider<APLocationServiceProviderClient> locationClientProvider,
      LazyProvider<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory(module, trumpRepositoryProvider, dataStoreRepositoryProvider, locationClientProvider, geoLoggerProvider);
  }

  public static SoftCheckUseCase provideSoftCheckUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationTrumpRepository trumpRepository,
      APGeolocationDataStoreRepository dataStoreRepository,
      APLocationServiceProviderClient locationClient, GeoLogger geoLogger) {
    SoftCheckUseCase useCase = instance.provideSoftCheckUseCase$account_platform_geolocation_sdk_release(trumpRepository, dataStoreRepository, locationClient, geoLogger);
    // The use case is checked before return.
    Utils.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
