package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import inject.LazyProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new GeolocationStrategyStateMachine on every get(). This class keeps no instance, so
 * whether callers share one state machine depends on how this factory is wrapped.
 */
public final class GeolocationStrategyStateMachine_Factory implements LazyProvider<GeolocationStrategyStateMachine> {
    private final LazyProvider<GeoStrategyRepository> strategyRepositoryProvider;

    private final LazyProvider<GeoLogger> geoLoggerProvider;

    private final LazyProvider<APGeolocationMiddleware> geolocationMiddlewareProvider;

    private final LazyProvider<APLocalCacheMiddleware> localCacheMiddlewareProvider;

    private final LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

    private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

    /**
     * The six providers are held unresolved, so construction here never touches the repository,
     * middlewares or dispatcher.
     */
    public GeolocationStrategyStateMachine_Factory(
            LazyProvider<GeoStrategyRepository> strategyRepositoryProvider,
            LazyProvider<GeoLogger> geoLoggerProvider,
            LazyProvider<APGeolocationMiddleware> geolocationMiddlewareProvider,
            LazyProvider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
            LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        this.strategyRepositoryProvider = strategyRepositoryProvider;
        this.geoLoggerProvider = geoLoggerProvider;
        this.geolocationMiddlewareProvider = geolocationMiddlewareProvider;
        this.localCacheMiddlewareProvider = localCacheMiddlewareProvider;
        this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static GeolocationStrategyStateMachine_Factory create(
            LazyProvider<GeoStrategyRepository> strategyRepositoryProvider,
            LazyProvider<GeoLogger> geoLoggerProvider,
            LazyProvider<APGeolocationMiddleware> geolocationMiddlewareProvider,
            LazyProvider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
            LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        return new GeolocationStrategyStateMachine_Factory(strategyRepositoryProvider, geoLoggerProvider, geolocationMiddlewareProvider, localCacheMiddlewareProvider, dataStoreRepositoryProvider, dispatcherProvider);
    }

    /**
     * Parameter order mirrors the state machine constructor. All six types differ, so a swapped
     * argument fails to compile rather than binding the wrong dependency.
     */
    public static GeolocationStrategyStateMachine newInstance(
            GeoStrategyRepository strategyRepository, GeoLogger geoLogger,
            APGeolocationMiddleware geolocationMiddleware,
            APLocalCacheMiddleware cacheMiddleware,
            APGeolocationDataStoreRepository dataStoreRepository, CoroutineDispatcher dispatcher) {
        return new GeolocationStrategyStateMachine(strategyRepository, geoLogger, geolocationMiddleware, cacheMiddleware, dataStoreRepository, dispatcher);
    }

    @Override
    public GeolocationStrategyStateMachine get() {
        // Providers are resolved left to right, strategy repository first and dispatcher last. An
        // exception from one stops the remaining ones from being resolved, and no state machine is
        // built.
        return newInstance(strategyRepositoryProvider.get(), geoLoggerProvider.get(), geolocationMiddlewareProvider.get(), localCacheMiddlewareProvider.get(), dataStoreRepositoryProvider.get(), dispatcherProvider.get());
    }
}
