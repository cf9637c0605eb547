package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.Utils;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase;

import provider.LazyProvider;

import coroutines.CoroutineDispatcher;

/**
 * Supplies a ScheduleGeoRefreshUseCase from the data-store repository and a CoroutineDispatcher.
 * The factory and method say ScheduleGeoTokenRefresh while the returned type is
 * ScheduleGeoRefreshUseCase, so search for both names when tracing it.
 */
public final class GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory implements LazyProvider<ScheduleGeoRefreshUseCase> {
  private final GeolocationModule module;

  private final LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScheduleGeoRefreshUseCase get() {
    // Arguments are evaluated left to right: the repository provider runs before the dispatcher
    // provider.
    return provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(module, dataStoreRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory(module, dataStoreRepositoryProvider, dispatcherProvider);
  }

  public static ScheduleGeoRefreshUseCase provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationDataStoreRepository dataStoreRepository,
      CoroutineDispatcher dispatcher) {
    ScheduleGeoRefreshUseCase useCase = instance.provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(dataStoreRepository, dispatcher);
    // The use case is checked before it is handed out.
    Utils.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
