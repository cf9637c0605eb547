/*
 * Supplies a LogOutUseCase that the module assembles from the GeolocationStateMachine, the
 * APGeolocationDataStoreRepository and a GeoLogger. Each of these comes from its own Provider.
 * get() reads all three and passes them, in that order, to the static helper, which calls the
 * module and rejects a null use case. The factory keeps no state beyond the module and the three
 * Providers set at construction.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LogOutUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class GeolocationModule_ProvideLogOutUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<LogOutUseCase> {
  private final GeolocationModule module;

  /**
   * The Providers are read in field order in get(): state machine first, then store repository,
   * then logger.
   */
  private final Provider<GeolocationStateMachine> geolocationStateMachineProvider;

  private final Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public GeolocationModule_ProvideLogOutUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<GeolocationStateMachine> geolocationStateMachineProvider,
      Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    this.module = module;
    this.geolocationStateMachineProvider = geolocationStateMachineProvider;
    this.persistentStoreRepoProvider = persistentStoreRepoProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public LogOutUseCase get() {
    // Argument order must match the helper's parameters; the three types differ, so a mix-up fails
    // to compile rather than swapping values.
    return provideLogOutUseCase$account_platform_geolocation_sdk_release(module, geolocationStateMachineProvider.get(), persistentStoreRepoProvider.get(), geoLoggerProvider.get());
  }

  /**
   * Wraps the Providers without calling them, so no collaborator is resolved until get().
   */
  public static GeolocationModule_ProvideLogOutUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<GeolocationStateMachine> geolocationStateMachineProvider,
      Provider<APGeolocationDataStoreRepository> persistentStoreRepoProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    return new GeolocationModule_ProvideLogOutUseCase$account_platform_geolocation_sdk_releaseFactory(module, geolocationStateMachineProvider, persistentStoreRepoProvider, geoLoggerProvider);
  }

  public static LogOutUseCase provideLogOutUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, GeolocationStateMachine geolocationStateMachine,
      APGeolocationDataStoreRepository persistentStoreRepo, GeoLogger geoLogger) {
    LogOutUseCase useCase = instance.provideLogOutUseCase$account_platform_geolocation_sdk_release(geolocationStateMachine, persistentStoreRepo, geoLogger);
    // A null use case throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
