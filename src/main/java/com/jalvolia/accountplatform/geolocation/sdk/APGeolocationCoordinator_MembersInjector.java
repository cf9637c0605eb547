/*
 * Fills the injectable fields of an existing APGeolocationCoordinator instead of constructing one.
 * injectMembers resolves seven providers and assigns each value directly to the matching field on
 * the instance. Each static inject method sets a single field, so a caller that already holds a
 * value can set that field alone without a provider. The fields are assigned in a fixed order
 * (dispatcher, state machine, logger, application, persistent store repository, environment,
 * log-out use case), and each assignment overwrites what the field held before.
 */
package com.jalvolia.accountplatform.geolocation.sdk;

import android.app.Application;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.di.IoDispatcher;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LogOutUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class APGeolocationCoordinator_MembersInjector implements MembersInjector<APGeolocationCoordinator> {
    /**
     * The IoDispatcher qualifier on injectDispatcher marks which CoroutineDispatcher binding this
     * value is meant to be.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<GeolocationStateMachine> geolocationStateMachineProvider;
    private final Provider<GeoLogger> geoLoggerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider;
    /**
     * Its value is written to the coordinator's environment field, not to a field named after this
     * provider.
     */
    private final Provider<EnvironmentProvider> environmentProvider;
    private final Provider<LogOutUseCase> logOutUseCaseProvider;

    public APGeolocationCoordinator_MembersInjector(Provider<CoroutineDispatcher> dispatcherProvider, Provider<GeolocationStateMachine> geolocationStateMachineProvider, Provider<GeoLogger> geoLoggerProvider, Provider<Application> applicationProvider, Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider, Provider<EnvironmentProvider> environmentProvider, Provider<LogOutUseCase> logOutUseCaseProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.geolocationStateMachineProvider = geolocationStateMachineProvider;
        this.geoLoggerProvider = geoLoggerProvider;
        this.applicationProvider = applicationProvider;
        this.persistentStoreRepoProvider = persistentStoreRepoProvider;
        this.environmentProvider = environmentProvider;
        this.logOutUseCaseProvider = logOutUseCaseProvider;
    }

    public static MembersInjector<APGeolocationCoordinator> create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<GeolocationStateMachine> geolocationStateMachineProvider, Provider<GeoLogger> geoLoggerProvider, Provider<Application> applicationProvider, Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider, Provider<EnvironmentProvider> environmentProvider, Provider<LogOutUseCase> logOutUseCaseProvider) {
        return new APGeolocationCoordinator_MembersInjector(dispatcherProvider, geolocationStateMachineProvider, geoLoggerProvider, applicationProvider, persistentStoreRepoProvider, environmentProvider, logOutUseCaseProvider);
    }

    public static void injectApplication(APGeolocationCoordinator instance, Application application) {
        instance.application = application;
    }

    @IoDispatcher
    public static void injectDispatcher(APGeolocationCoordinator instance, CoroutineDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectEnvironment(APGeolocationCoordinator instance, EnvironmentProvider environment) {
        instance.environment = environment;
    }

    public static void injectGeoLogger(APGeolocationCoordinator instance, GeoLogger geoLogger) {
        instance.geoLogger = geoLogger;
    }

    public static void injectGeolocationStateMachine(APGeolocationCoordinator instance, GeolocationStateMachine geolocationStateMachine) {
        instance.geolocationStateMachine = geolocationStateMachine;
    }

    public static void injectLogOutUseCase(APGeolocationCoordinator instance, LogOutUseCase logOutUseCase) {
        instance.logOutUseCase = logOutUseCase;
    }

    public static void injectPersistentStoreRepo(APGeolocationCoordinator instance, APGeolocationDataStoreRepository persistentStoreRepo) {
        instance.persistentStoreRepo = persistentStoreRepo;
    }

    /**
     * Calling this twice on one instance replaces all seven fields with fresh provider results,
     * because nothing records that the instance was already injected.
     */
    @Override // MembersInjector
    public void injectMembers(APGeolocationCoordinator instance) {
        // The fields are set one after another, so code that reads a later field before this
        // method returns finds whatever that field held before; if a provider throws, the fields
        // after it stay unchanged.
        injectDispatcher(instance, dispatcherProvider.get());
        injectGeolocationStateMachine(instance, geolocationStateMachineProvider.get());
        injectGeoLogger(instance, geoLoggerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectPersistentStoreRepo(instance, persistentStoreRepoProvider.get());
        injectEnvironment(instance, environmentProvider.get());
        injectLogOutUseCase(instance, logOutUseCaseProvider.get());
    }
}
