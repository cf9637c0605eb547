/*
 * Wires GeolocationStateMachine objects from ten providers: the GeoConfig, the nested
 * GeolocationStrategyStateMachine, three use cases, the permission checker, the data store and
 * feature flag repositories, a logger and a coroutine dispatcher. The factory stores the
 * providers, and each get() resolves all ten in parameter order and forwards them through
 * newInstance to the constructor. create and the public constructor are two interchangeable ways
 * to obtain the factory. newInstance skips providers entirely when the values are already at hand.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationStateMachine_Factory implements Provider<GeolocationStateMachine> {
  /**
   * Typed to GeoConfig, unlike the middleware factories, which take APGeolocationSDKConfiguration.
   * This provider must therefore yield the GeoConfig form of the configuration.
   */
  private final Provider<GeoConfig> configurationProvider;

  /**
   * Because this provider is resolved inside get(), the nested strategy state machine is obtained
   * on every call. Unless the provider returns a shared instance, each outer state machine gets
   * its own strategy state machine.
   */
  private final Provider<GeolocationStrategyStateMachine> strategyStateMachineProvider;

  private final Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider;

  private final Provider<SoftCheckUseCase> softCheckUseCaseProvider;

  private final Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider;

  private final Provider<APGeolocationPermissionChecker> permissionCheckerProvider;

  private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  /**
   * The dispatcher comes from its own provider, so the one handed to each state machine is
   * whichever dispatcher this provider supplies.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the ten providers; the parameter order here matches create and newInstance.
   */
  public GeolocationStateMachine_Factory(Provider<GeoConfig> configurationProvider,
      Provider<GeolocationStrategyStateMachine> strategyStateMachineProvider,
      Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider,
      Provider<SoftCheckUseCase> softCheckUseCaseProvider,
      Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider,
      Provider<APGeolocationPermissionChecker> permissionCheckerProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.configurationProvider = configurationProvider;
    this.strategyStateMachineProvider = strategyStateMachineProvider;
    this.notifyUIAfterDelayUseCaseProvider = notifyUIAfterDelayUseCaseProvider;
    this.softCheckUseCaseProvider = softCheckUseCaseProvider;
    this.scheduleGeoRefreshUseCaseProvider = scheduleGeoRefreshUseCaseProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.geoFeatureFlagRepositoryProvider = geoFeatureFlagRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Arguments are evaluated left to right, so the configuration is resolved first and the
   * dispatcher last. A failure in any provider ends the call before a state machine is built, and
   * every call that succeeds constructs a new one.
   */
  @Override
  public GeolocationStateMachine get() {
    return newInstance(configurationProvider.get(), strategyStateMachineProvider.get(), notifyUIAfterDelayUseCaseProvider.get(), softCheckUseCaseProvider.get(), scheduleGeoRefreshUseCaseProvider.get(), permissionCheckerProvider.get(), dataStoreRepositoryProvider.get(), geoFeatureFlagRepositoryProvider.get(), geoLoggerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the same ten providers in the same order.
   */
  public static GeolocationStateMachine_Factory create(
      Provider<GeoConfig> configurationProvider,
      Provider<GeolocationStrategyStateMachine> strategyStateMachineProvider,
      Provider<NotifyUIAfterDelayUseCase> notifyUIAfterDelayUseCaseProvider,
      Provider<SoftCheckUseCase> softCheckUseCaseProvider,
      Provider<ScheduleGeoRefreshUseCase> scheduleGeoRefreshUseCaseProvider,
      Provider<APGeolocationPermissionChecker> permissionCheckerProvider,
      Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
      Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationStateMachine_Factory(configurationProvider, strategyStateMachineProvider, notifyUIAfterDelayUseCaseProvider, softCheckUseCaseProvider, scheduleGeoRefreshUseCaseProvider, permissionCheckerProvider, dataStoreRepositoryProvider, geoFeatureFlagRepositoryProvider, geoLoggerProvider, dispatcherProvider);
  }

  /**
   * Each of the ten parameters has a distinct type, and the values are forwarded to the
   * constructor unchanged and in the order listed, with no null checks.
   */
  public static GeolocationStateMachine newInstance(GeoConfig configuration,
      GeolocationStrategyStateMachine strategyStateMachine,
      NotifyUIAfterDelayUseCase notifyUIAfterDelayUseCase, SoftCheckUseCase softCheckUseCase,
      ScheduleGeoRefreshUseCase scheduleGeoRefreshUseCase,
      APGeolocationPermissionChecker permissionChecker,
      APGeolocationDataStoreRepository dataStoreRepository,
      GeoFeatureFlagRepository geoFeatureFlagRepository, GeoLogger geoLogger,
      CoroutineDispatcher dispatcher) {
    return new GeolocationStateMachine(configuration, strategyStateMachine, notifyUIAfterDelayUseCase, softCheckUseCase, scheduleGeoRefreshUseCase, permissionChecker, dataStoreRepository, geoFeatureFlagRepository, geoLogger, dispatcher);
  }
}
