/*
 * Supplies the GeolocationStrategyStateMachine, which the module builds from a
 * GeoStrategyRepository, a GeoLogger, two middlewares, a CoroutineDispatcher and the data-store
 * repository. get() resolves the six providers in field order and hands the values to the static
 * provide method, which calls the module and refuses a null result. The repository and logger are
 * the types returned by the strategy-repository and logger factories in this package, and the
 * machine produced is the type the GeolocationStateMachine factory consumes. Nothing is kept
 * between calls, so each get() goes back to the module.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseFactory implements Provider<GeolocationStrategyStateMachine> {
  private final GeolocationModule module;

  private final Provider<GeoStrategyRepository> strategyRepositoryProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  /**
   * The general geolocation middleware; the module also receives the local-cache middleware below
   * as a separate argument.
   */
  private final Provider<APGeolocationMiddleware> geolocationMiddlewareProvider;

  private final Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Named with an extra prefix, unlike dataStoreRepositoryProvider in the other factories, but it
   * supplies the same APGeolocationDataStoreRepository type.
   */
  private final Provider<APGeolocationDataStoreRepository> apGeolocationDataStoreRepositoryProvider;

  public GeolocationModule_ProvideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider,
      Provider<APGeolocationMiddleware> geolocationMiddlewareProvider,
      Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<APGeolocationDataStoreRepository> apGeolocationDataStoreRepositoryProvider) {
    this.module = module;
    this.strategyRepositoryProvider = strategyRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
    this.geolocationMiddlewareProvider = geolocationMiddlewareProvider;
    this.localCacheMiddlewareProvider = localCacheMiddlewareProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.apGeolocationDataStoreRepositoryProvider = apGeolocationDataStoreRepositoryProvider;
  }

  @Override
  public GeolocationStrategyStateMachine get() {
    // Six provider calls run in order and the strategy repository comes first, so a failure there
    // stops the call before the logger or either middleware is asked.
    return provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_release(module, strategyRepositoryProvider.get(), geoLoggerProvider.get(), geolocationMiddlewareProvider.get(), localCacheMiddlewareProvider.get(), dispatcherProvider.get(), apGeolocationDataStoreRepositoryProvider.get());
  }

  public static GeolocationModule_ProvideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider,
      Provider<APGeolocationMiddleware> geolocationMiddlewareProvider,
      Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<APGeolocationDataStoreRepository> apGeolocationDataStoreRepositoryProvider) {
    // Like the constructor, this only stores the providers; nothing is built until get().
    return new GeolocationModule_ProvideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseFactory(module, strategyRepositoryProvider, geoLoggerProvider, geolocationMiddlewareProvider, localCacheMiddlewareProvider, dispatcherProvider, apGeolocationDataStoreRepositoryProvider);
  }

  public static GeolocationStrategyStateMachine provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_release(
      GeolocationModule instance, GeoStrategyRepository strategyRepository, GeoLogger geoLogger,
      APGeolocationMiddleware apGeolocationMiddleware,
      APLocalCacheMiddleware apLocalCacheMiddleware, CoroutineDispatcher dispatcher,
      APGeolocationDataStoreRepository apGeolocationDataStoreRepository) {
    // The dispatcher comes before the data-store repository in the module call; the two have
    // different types, so swapping them would not compile.
    GeolocationStrategyStateMachine stateMachine = instance.provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_release(strategyRepository, geoLogger, apGeolocationMiddleware, apLocalCacheMiddleware, dispatcher, apGeolocationDataStoreRepository);
    // Throws NullPointerException if the module yields null.
    Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }
}
