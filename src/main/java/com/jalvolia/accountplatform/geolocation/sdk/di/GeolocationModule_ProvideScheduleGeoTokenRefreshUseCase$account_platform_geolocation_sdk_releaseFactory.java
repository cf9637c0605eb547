/*
 * Supplies a ScheduleGeoRefreshUseCase that the module builds from the
 * APGeolocationDataStoreRepository and a CoroutineDispatcher. get() pulls both from their
 * Providers, repository first, and passes them to the static helper. The helper calls the module
 * method and blocks a null result.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<ScheduleGeoRefreshUseCase> {
  private final GeolocationModule module;

  /**
   * Repository passed to the module as the first argument.
   */
  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  /**
   * Dispatcher passed second; it is read on each get().
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScheduleGeoRefreshUseCase get() {
    // Java evaluates arguments left to right, so the repository is fetched before the dispatcher,
    // and a failure in the first skips the second.
    return provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(module, dataStoreRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory(module, dataStoreRepositoryProvider, dispatcherProvider);
  }

  /**
   * The method name says ScheduleGeoTokenRefresh while the returned type is
   * ScheduleGeoRefreshUseCase; both refer to this one binding, so search by the type when tracing.
   */
  public static ScheduleGeoRefreshUseCase provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationDataStoreRepository dataStoreRepository,
      CoroutineDispatcher dispatcher) {
    ScheduleGeoRefreshUseCase useCase = instance.provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_release(dataStoreRepository, dispatcher);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
