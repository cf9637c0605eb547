/*
 * Builds a GeolocationStrategyStateMachine from six dependencies: a GeoStrategyRepository, a
 * GeoLogger, an APGeolocationMiddleware, an APLocalCacheMiddleware, an
 * APGeolocationDataStoreRepository and a CoroutineDispatcher. create() or the constructor stores
 * one provider for each. get() pulls the six values in that order, and newInstance passes them to
 * the state machine's constructor. The factory holds no instance of its own, so each get() yields
 * a new state machine, and this class does nothing to share one between callers.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationStrategyStateMachine_Factory implements Provider<GeolocationStrategyStateMachine> {
    private final Provider<GeoStrategyRepository> strategyRepositoryProvider;

    private final Provider<GeoLogger> geoLoggerProvider;

    private final Provider<APGeolocationMiddleware> geolocationMiddlewareProvider;

    /**
     * The general geolocation middleware and the local cache middleware come from separate
     * providers, so they reach the state machine as two distinct arguments.
     */
    private final Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider;

    private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public GeolocationStrategyStateMachine_Factory(
            Provider<GeoStrategyRepository> strategyRepositoryProvider,
            Provider<GeoLogger> geoLoggerProvider,
            Provider<APGeolocationMiddleware> geolocationMiddlewareProvider,
            Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.strategyRepositoryProvider = strategyRepositoryProvider;
        this.geoLoggerProvider = geoLoggerProvider;
        this.geolocationMiddlewareProvider = geolocationMiddlewareProvider;
        this.localCacheMiddlewareProvider = localCacheMiddlewareProvider;
        this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static GeolocationStrategyStateMachine_Factory create(
            Provider<GeoStrategyRepository> strategyRepositoryProvider,
            Provider<GeoLogger> geoLoggerProvider,
            Provider<APGeolocationMiddleware> geolocationMiddlewareProvider,
            Provider<APLocalCacheMiddleware> localCacheMiddlewareProvider,
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new GeolocationStrategyStateMachine_Factory(strategyRepositoryProvider, geoLoggerProvider, geolocationMiddlewareProvider, localCacheMiddlewareProvider, dataStoreRepositoryProvider, dispatcherProvider);
    }

    public static GeolocationStrategyStateMachine newInstance(
            GeoStrategyRepository strategyRepository, GeoLogger geoLogger,
            APGeolocationMiddleware geolocationMiddleware,
            APLocalCacheMiddleware cacheMiddleware,
            APGeolocationDataStoreRepository dataStoreRepository, CoroutineDispatcher dispatcher) {
        // The arguments run in the order strategy repository, logger, geolocation middleware,
        // cache middleware, data store repository, dispatcher. The two middleware types differ, so
        // swapping them would not compile, but every argument must still line up with the
        // constructor.
        return new GeolocationStrategyStateMachine(strategyRepository, geoLogger, geolocationMiddleware, cacheMiddleware, dataStoreRepository, dispatcher);
    }

    @Override
    public GeolocationStrategyStateMachine get() {
        // The dispatcher is requested last because Java evaluates arguments left to right; if an
        // earlier provider throws, the later ones are never asked.
        return newInstance(strategyRepositoryProvider.get(), geoLoggerProvider.get(), geolocationMiddlewareProvider.get(), localCacheMiddlewareProvider.get(), dataStoreRepositoryProvider.get(), dispatcherProvider.get());
    }
}
