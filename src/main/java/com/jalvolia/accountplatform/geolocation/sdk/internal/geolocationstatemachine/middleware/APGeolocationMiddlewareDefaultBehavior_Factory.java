/*
 * Builds APGeolocationMiddlewareDefaultBehavior objects from five injected providers. The factory
 * holds one provider for each constructor argument. Each get() pulls a value from every provider
 * and hands them to newInstance, which calls the constructor. create is a static shortcut for the
 * constructor, and newInstance lets callers that already hold the five values build the object
 * without any providers.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

/**
 * Each get() returns a new APGeolocationMiddlewareDefaultBehavior. Whether the dependencies inside
 * it are shared between calls depends only on the providers passed in, not on this class.
 */
public final class APGeolocationMiddlewareDefaultBehavior_Factory implements Provider<APGeolocationMiddlewareDefaultBehavior> {
  /**
   * Providers are stored, not resolved, so no dependency is obtained until get() runs.
   */
  private final Provider<APGeolocationSDKConfiguration> sdkConfigProvider;

  private final Provider<APGeolocationTrumpRepository> trumpRepositoryProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<GeoStrategyRepository> strategyRepositoryProvider;

  private final Provider<GeoLogger> loggerProvider;

  /**
   * Only assigns the five fields and does no null checks, so a missing provider shows up only when
   * get() is called.
   */
  public APGeolocationMiddlewareDefaultBehavior_Factory(
      Provider<APGeolocationSDKConfiguration> sdkConfigProvider,
      Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> loggerProvider) {
    this.sdkConfigProvider = sdkConfigProvider;
    this.trumpRepositoryProvider = trumpRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.strategyRepositoryProvider = strategyRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in this order:
   * configuration, trump repository, data store repository, strategy repository, then logger. If
   * one of them throws, the later ones are never asked and no object is built.
   */
  @Override
  public APGeolocationMiddlewareDefaultBehavior get() {
    return newInstance(sdkConfigProvider.get(), trumpRepositoryProvider.get(), dataStoreRepositoryProvider.get(), strategyRepositoryProvider.get(), loggerProvider.get());
  }

  public static APGeolocationMiddlewareDefaultBehavior_Factory create(
      Provider<APGeolocationSDKConfiguration> sdkConfigProvider,
      Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> loggerProvider) {
    return new APGeolocationMiddlewareDefaultBehavior_Factory(sdkConfigProvider, trumpRepositoryProvider, dataStoreRepositoryProvider, strategyRepositoryProvider, loggerProvider);
  }

  /**
   * The values go to the constructor unchanged and in the same order, with no checks made here.
   */
  public static APGeolocationMiddlewareDefaultBehavior newInstance(
      APGeolocationSDKConfiguration sdkConfig, APGeolocationTrumpRepository trumpRepository,
      APGeolocationDataStoreRepository dataStoreRepository,
      GeoStrategyRepository strategyRepository, GeoLogger logger) {
    return new APGeolocationMiddlewareDefaultBehavior(sdkConfig, trumpRepository, dataStoreRepository, strategyRepository, logger);
  }
}
