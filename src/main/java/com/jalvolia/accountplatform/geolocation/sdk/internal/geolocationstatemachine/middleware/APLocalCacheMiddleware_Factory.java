/*
 * Assembles APLocalCacheMiddleware objects from five providers: the SDK configuration, the data
 * store repository, two use cases and a coroutine dispatcher. get() resolves all five in that
 * order and forwards them through newInstance to the constructor. Together, create, get and
 * newInstance form one path from providers to a finished middleware. Nothing is cached between
 * calls in this class.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The constructor only stores the providers, so building this factory resolves none of the
 * dependencies it holds.
 */
public final class APLocalCacheMiddleware_Factory implements Provider<APLocalCacheMiddleware> {
  private final Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  /**
   * The two use-case providers are resolved on every get(), so each middleware gets whatever
   * instance these providers return at that moment.
   */
  private final Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public APLocalCacheMiddleware_Factory(Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.geoSdkConfigProvider = geoSdkConfigProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.consolidateConfigsUseCaseProvider = consolidateConfigsUseCaseProvider;
    this.calculateNextRecheckDateUseCaseProvider = calculateNextRecheckDateUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call builds a new APLocalCacheMiddleware. If a provider returns a shared instance, that
   * same dependency ends up in every middleware built by separate calls.
   */
  @Override
  public APLocalCacheMiddleware get() {
    return newInstance(geoSdkConfigProvider.get(), dataStoreRepositoryProvider.get(), consolidateConfigsUseCaseProvider.get(), calculateNextRecheckDateUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the same five providers in the same order.
   */
  public static APLocalCacheMiddleware_Factory create(
      Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<CalculateNextRecheckDateUseCase> calculateNextRecheckDateUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new APLocalCacheMiddleware_Factory(geoSdkConfigProvider, dataStoreRepositoryProvider, consolidateConfigsUseCaseProvider, calculateNextRecheckDateUseCaseProvider, dispatcherProvider);
  }

  /**
   * Takes values that are already resolved, for callers that build the middleware directly. The
   * values are passed through unchanged, with no null checks.
   */
  public static APLocalCacheMiddleware newInstance(APGeolocationSDKConfiguration geoSdkConfig,
      APGeolocationDataStoreRepository dataStoreRepository,
      ConsolidateConfigsUseCase consolidateConfigsUseCase,
      CalculateNextRecheckDateUseCase calculateNextRecheckDateUseCase,
      CoroutineDispatcher dispatcher) {
    return new APLocalCacheMiddleware(geoSdkConfig, dataStoreRepository, consolidateConfigsUseCase, calculateNextRecheckDateUseCase, dispatcher);
  }
}
