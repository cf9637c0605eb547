/*
 * Supplies the top-level GeolocationStateMachine, the widest graph in this package. The module
 * assembles it from a GeoConfig, a GeolocationStrategyStateMachine, three use cases, a permission
 * checker, the data-store and feature-flag repositories, a GeoLogger and a CoroutineDispatcher.
 * The factory stores the module and ten providers without touching them. get() resolves all ten in
 * declaration order and passes them to the static provide method, which delegates to the module
 * and null-checks the result. Its strategy-machine argument is the type another factory here
 * builds from the strategy repository, logger and middlewares, so this object sits at the top of
 * the dependency chain these factories describe.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker;
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideGeolocationStateMachine$account_platform_geolocation_sdk_releaseFactory implements Provider<GeolocationStateMachine> {
  private final GeolocationModule module;

  /**
   * Configuration for this machine is a GeoConfig, a different type from the
   * APGeolocationSDKConfiguration taken by the middleware-behavior factory.
   */
  private final Provider<GeoConfig> configurationProvider;

  /**
   * Supplies the inner GeolocationStrategyStateMachine, which the module receives as one argument
   * among ten.
   */
  private final Provider<GeolocationStrategyStateMachine> geoNewStateMachineProvider;

  private final Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider;

  private final Provider<SoftCheckUseCase> softCheckUseCaseProvider;

  private final Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider;

  private final Provider<APGeolocationPermissionChecker> permissionCheckerProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  /**
   * Feature-flag repository, kept separate from the data-store repository above; the module
   * receives both.
   */
  private final Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideGeolocationStateMachine$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<GeoConfig> configurationProvider,
      Provider<GeolocationStrategyStateMachine> geoNewStateMachineProvider,
      Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider,
      Provider<SoftCheckUseCase> softCheckUseCaseProvider,
      Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider,
      Provider<APGeolocationPermissionChecker> permissionCheckerProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.geoNewStateMachineProvider = geoNewStateMachineProvider;
    this.notifyUIAfterDelayUseCaseProvider = notifyUIAfterDelayUseCaseProvider;
    this.softCheckUseCaseProvider = softCheckUseCaseProvider;
    this.scheduleGeoRefreshUseCaseProvider = scheduleGeoRefreshUseCaseProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.geoFeatureFlagRepositoryProvider = geoFeatureFlagRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GeolocationStateMachine get() {
    // Ten provider calls run here, configuration first and dispatcher last; if any of them throws,
    // the build stops and no machine is returned.
    return provideGeolocationStateMachine$account_platform_geolocation_sdk_release(module, configurationProvider.get(), geoNewStateMachineProvider.get(), notifyUIAfterDelayUseCaseProvider.get(), softCheckUseCaseProvider.get(), scheduleGeoRefreshUseCaseProvider.get(), permissionCheckerProvider.get(), dataStoreRepositoryProvider.get(), geoFeatureFlagRepositoryProvider.get(), geoLoggerProvider.get(), dispatcherProvider.get());
  }

  /**
   * All ten provider types are distinct, so putting the arguments in the wrong order fails to
   * compile instead of storing a provider in the wrong field.
   */
  public static GeolocationModule_ProvideGeolocationStateMachine$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<GeoConfig> configurationProvider,
      Provider<GeolocationStrategyStateMachine> geoNewStateMachineProvider,
      Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider,
      Provider<SoftCheckUseCase> softCheckUseCaseProvider,
      Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider,
      Provider<APGeolocationPermissionChecker> permissionCheckerProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideGeolocationStateMachine$account_platform_geolocation_sdk_releaseFactory(module, configurationProvider, geoNewStateMachineProvider, notifyUIAfterDelayUseCaseProvider, softCheckUseCaseProvider, scheduleGeoRefreshUseCaseProvider, permissionCheckerProvider, dataStoreRepositoryProvider, geoFeatureFlagRepositoryProvider, geoLoggerProvider, dispatcherProvider);
  }

  /**
   * Callers already holding all ten dependencies can use this directly; it skips the providers and
   * goes straight to the module.
   */
  public static GeolocationStateMachine provideGeolocationStateMachine$account_platform_geolocation_sdk_release(
      GeolocationModule instance, GeoConfig configuration,
      GeolocationStrategyStateMachine geoNewStateMachine,
      NotifyUIAfterDelayUseCase notifyUIAfterDelayUseCase, SoftCheckUseCase softCheckUseCase,
      ScheduleGeoRefreshUseCase scheduleGeoRefreshUseCase,
      APGeolocationPermissionChecker permissionChecker,
      APGeolocationDataStoreRepository dataStoreRepository,
      GeoFeatureFlagRepository geoFeatureFlagRepository, GeoLogger geoLogger,
      CoroutineDispatcher dispatcher) {
    GeolocationStateMachine stateMachine = instance.provideGeolocationStateMachine$account_platform_geolocation_sdk_release(configuration, geoNewStateMachine, notifyUIAfterDelayUseCase, softCheckUseCase, scheduleGeoRefreshUseCase, permissionChecker, dataStoreRepository, geoFeatureFlagRepository, geoLogger, dispatcher);
    // A null machine from the module throws NullPointerException here, so get() never returns
    // null.
    Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }
}
