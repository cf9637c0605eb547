package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies APLocalCacheMiddleware. Five inputs are resolved on every get, including the
 * repository, both use cases and a CoroutineDispatcher value.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory implements Provider<APLocalCacheMiddleware> {
  private final GeolocationModule module;

  // The configuration also arrives through a provider. Whatever that provider returns at the
  // moment of a get is what the middleware is built with.
  private final Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.geoSdkConfigProvider = geoSdkConfigProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.consolidateConfigsUseCaseProvider = consolidateConfigsUseCaseProvider;
    this.calculateNextRecheckDateUseCaseProvider = calculateNextRecheckDateUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public APLocalCacheMiddleware get() {
    // Each call resolves the config, repository, consolidate use case, recheck date use case and
    // CoroutineDispatcher in that order. An exception from any provider aborts the rest and no middleware is
    // built. Because the repository is resolved here, its own store and auth dependencies are
    // resolved too.
    return provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(module, geoSdkConfigProvider.get(), dataStoreRepositoryProvider.get(), consolidateConfigsUseCaseProvider.get(), calculateNextRecheckDateUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory(module, geoSdkConfigProvider, dataStoreRepositoryProvider, consolidateConfigsUseCaseProvider, calculateNextRecheckDateUseCaseProvider, dispatcherProvider);
  }

  // Lets callers that hold all five values skip the providers. The module call and the Preconditions.checkNotNullFromProvides step
  // are the same as in get.
  public static APLocalCacheMiddleware provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(
      GeolocationModule instance,
      APGeolocationSDKConfiguration geoSdkConfig,
      APGeolocationDataStoreRepository dataStoreRepository,
      ConsolidateConfigsUseCase consolidateConfigsUseCase,
      CalculateNextRecheckDateUseCase calculateNextRecheckDateUseCase,
      CoroutineDispatcher dispatcher) {
    APLocalCacheMiddleware middleware = instance.provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(geoSdkConfig, dataStoreRepository, consolidateConfigsUseCase, calculateNextRecheckDateUseCase, dispatcher);
    Preconditions.checkNotNullFromProvides(middleware);
    return middleware;
  }
}
