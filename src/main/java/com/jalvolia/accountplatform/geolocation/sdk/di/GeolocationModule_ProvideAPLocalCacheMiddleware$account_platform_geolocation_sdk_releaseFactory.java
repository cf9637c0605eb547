package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.o_2;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;

import fe.a_2;

import qh.c0_2;

/**
 * Supplies APLocalCacheMiddleware. Five inputs are resolved on every get, including the
 * repository, both use cases and a c0_2 value.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory implements a_2<APLocalCacheMiddleware> {
  private final GeolocationModule module;

  // The configuration also arrives through a provider. Whatever that provider returns at the
  // moment of a get is what the middleware is built with.
  private final a_2<APGeolocationSDKConfiguration> geoSdkConfigProvider;

  private final a_2<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final a_2<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final a_2<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider;

  private final a_2<c0_2> dispatcherProvider;

  public GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      a_2<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      a_2<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      a_2<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      a_2<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      a_2<c0_2> dispatcherProvider) {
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
    // c0_2 in that order. An exception from any provider aborts the rest and no middleware is
    // built. Because the repository is resolved here, its own store and auth dependencies are
    // resolved too.
    return provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(module, geoSdkConfigProvider.get(), dataStoreRepositoryProvider.get(), consolidateConfigsUseCaseProvider.get(), calculateNextRecheckDateUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      a_2<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      a_2<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      a_2<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      a_2<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      a_2<c0_2> dispatcherProvider) {
    return new GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory(module, geoSdkConfigProvider, dataStoreRepositoryProvider, consolidateConfigsUseCaseProvider, calculateNextRecheckDateUseCaseProvider, dispatcherProvider);
  }

  // Lets callers that hold all five values skip the providers. The module call and the o_2.f step
  // are the same as in get.
  public static APLocalCacheMiddleware provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(
      GeolocationModule instance,
      APGeolocationSDKConfiguration geoSdkConfig,
      APGeolocationDataStoreRepository dataStoreRepository,
      ConsolidateConfigsUseCase consolidateConfigsUseCase,
      CalculateNextRecheckDateUseCase calculateNextRecheckDateUseCase,
      c0_2 dispatcher) {
    APLocalCacheMiddleware middleware = instance.provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_release(geoSdkConfig, dataStoreRepository, consolidateConfigsUseCase, calculateNextRecheckDateUseCase, dispatcher);
    o_2.f(middleware);
    return middleware;
  }
}
