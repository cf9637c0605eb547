/*
 * Builds a LogOutUseCase from a GeolocationStateMachine, an APGeolocationDataStoreRepository and a
 * GeoLogger. create() wraps three providers, and get() pulls one value from each, in that order,
 * and passes them to newInstance, which calls the LogOutUseCase constructor. Each get() therefore
 * returns a new LogOutUseCase, and whether the objects inside it are shared depends on the
 * providers passed in.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class LogOutUseCase_Factory implements Provider<LogOutUseCase> {
    private final Provider<GeolocationStateMachine> geolocationStateMachineProvider;

    private final Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider;

    private final Provider<GeoLogger> geoLoggerProvider;

    public LogOutUseCase_Factory(Provider<GeolocationStateMachine> geolocationStateMachineProvider,
            Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider,
            Provider<GeoLogger> geoLoggerProvider) {
        this.geolocationStateMachineProvider = geolocationStateMachineProvider;
        this.persistentStoreRepoProvider = persistentStoreRepoProvider;
        this.geoLoggerProvider = geoLoggerProvider;
    }

    public static LogOutUseCase_Factory create(
            Provider<GeolocationStateMachine> geolocationStateMachineProvider,
            Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider,
            Provider<GeoLogger> geoLoggerProvider) {
        return new LogOutUseCase_Factory(geolocationStateMachineProvider, persistentStoreRepoProvider, geoLoggerProvider);
    }

    /**
     * Builds the use case straight from ready values without any provider; the argument order must
     * match the LogOutUseCase constructor.
     */
    public static LogOutUseCase newInstance(GeolocationStateMachine geolocationStateMachine,
            APGeolocationDataStoreRepository persistentStoreRepo, GeoLogger geoLogger) {
        return new LogOutUseCase(geolocationStateMachine, persistentStoreRepo, geoLogger);
    }

    @Override
    public LogOutUseCase get() {
        // Nothing here checks for null, so whatever the providers return goes directly to the
        // constructor.
        return newInstance(geolocationStateMachineProvider.get(), persistentStoreRepoProvider.get(), geoLoggerProvider.get());
    }
}
