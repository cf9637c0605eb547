/*
 * Supplies an APGeolocationMiddlewareDefaultBehavior to Dagger, built by the module from the SDK
 * configuration, the trump and data-store repositories, the strategy repository and a GeoLogger.
 * The constructor and create() only store the module and five providers, so no dependency is
 * resolved until get() is called. get() pulls one value from each provider and hands them to the
 * static provide method, which calls the module's instance method and rejects a null result. The
 * factory keeps nothing between calls, so every get() goes back to the module.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class GeolocationModule_ProvideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationMiddlewareDefaultBehavior> {
  /**
   * Module whose instance method does the actual construction; this factory only gathers arguments
   * and forwards them to it.
   */
  private final GeolocationModule module;

  private final Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider;

  private final Provider<APGeolocationTrumpRepository> trumpRepositoryProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<GeoStrategyRepository> strategyRepositoryProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.geoSdkConfigProvider = geoSdkConfigProvider;
    this.trumpRepositoryProvider = trumpRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.strategyRepositoryProvider = strategyRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public APGeolocationMiddlewareDefaultBehavior get() {
    // The five providers are asked left to right in argument order, configuration first and logger
    // last; if one throws, the later ones are never asked and the module is not called.
    return provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_release(module, geoSdkConfigProvider.get(), trumpRepositoryProvider.get(), dataStoreRepositoryProvider.get(), strategyRepositoryProvider.get(), geoLoggerProvider.get());
  }

  /**
   * Does the same as the constructor; because it only stores references, wiring code can build the
   * factory without triggering any provider.
   */
  public static GeolocationModule_ProvideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationSDKConfiguration> geoSdkConfigProvider,
      Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseFactory(module, geoSdkConfigProvider, trumpRepositoryProvider, dataStoreRepositoryProvider, strategyRepositoryProvider, geoLoggerProvider);
  }

  /**
   * Callers that already hold all five dependencies can use this directly and skip the providers
   * entirely.
   */
  public static APGeolocationMiddlewareDefaultBehavior provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationSDKConfiguration geoSdkConfig,
      APGeolocationTrumpRepository trumpRepository,
      APGeolocationDataStoreRepository dataStoreRepository,
      GeoStrategyRepository strategyRepository, GeoLogger geoLogger) {
    APGeolocationMiddlewareDefaultBehavior behavior = instance.provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_release(geoSdkConfig, trumpRepository, dataStoreRepository, strategyRepository, geoLogger);
    // Throws NullPointerException if the module returned null, so a caller of get() never receives
    // null.
    Preconditions.checkNotNullFromProvides(behavior);
    return behavior;
  }
}
