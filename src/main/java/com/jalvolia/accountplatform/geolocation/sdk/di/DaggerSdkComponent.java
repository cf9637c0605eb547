/*
 * Builds and wires the geolocation SDK's object graph. A builder collects the application, the
 * auth data provider and the feature-flag provider, then creates a component whose initialize step
 * chains providers so that each dependency is built from earlier ones. Most bindings are wrapped
 * in DoubleCheck, so the first get() builds the object and later calls on the same component
 * return that instance; a few use-case and repository factories stay uncached. Objects are created
 * only on demand, when inject fills an APGeolocationCoordinator's fields and pulls the state
 * machine, logger, repository, environment and logout use case through the chain.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator;
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator_MembersInjector;
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManagerImpl;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManagerImpl_Factory;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentProvider;
import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagProvider;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository;
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository_Factory;
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LogOutUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker;
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegate;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegate;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate;
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoAsyncEventTimeTracker;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;
import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * The class-wide suppression covers the raw Provider cast in initialize that exposes the
 * EnvironmentManagerImpl provider as an EnvironmentManager provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSdkComponent {
  // The class cannot be instantiated; builder() is the only way in.
  private DaggerSdkComponent() {
  }

  // Each call returns a fresh builder, and each build() from it yields a separate component with
  // its own DoubleCheck caches, so cached objects belong to one component and are never reused
  // across builds.
  public static SdkComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three inputs the component needs. The setters can be called in any order, and a
  // later call to the same setter replaces the earlier value.
  public static final class Builder implements SdkComponent.Builder {
    /**
     * This stays null until application(...) is called, and build() rejects it while it is still
     * null.
     */
    private Application application;

    private AuthDataProvider authDataProvider;

    private GeoFeatureFlagProvider geoFeatureFlagProvider;

    /**
     * Requires a non-null application and returns this builder for chaining.
     */
    @Override
    public Builder application(Application application) {
      // requireNonNull throws NullPointerException on a null argument here, so the failure
      // surfaces at the setter instead of at build().
      this.application = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public Builder authDataProvider(AuthDataProvider authDataProvider) {
      this.authDataProvider = Objects.requireNonNull(authDataProvider);
      return this;
    }

    /**
     * All three setters must have been called first. The checks run in order (application, auth
     * data, feature flags) and each throws IllegalStateException naming the missing type, so only
     * the first missing input is reported. Each build creates new module instances and a new
     * component.
     */
    @Override
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(authDataProvider, AuthDataProvider.class);
      Preconditions.checkBuilderRequirement(geoFeatureFlagProvider, GeoFeatureFlagProvider.class);
      return new SdkComponentImpl(new GeolocationModule(), new APIServiceModule(), application, authDataProvider, geoFeatureFlagProvider);
    }

    /**
     * Although declared after build(), this setter is just as mandatory and must be called before
     * build().
     */
    @Override
    public Builder geoFeatureFlagProvider(GeoFeatureFlagProvider geoFeatureFlagProvider) {
      this.geoFeatureFlagProvider = Objects.requireNonNull(geoFeatureFlagProvider);
      return this;
    }

    /**
     * This constructor is reachable only through DaggerSdkComponent.builder().
     */
    private Builder() {
    }
  }

  // Holds one Provider field per binding. initialize assigns each field once in the constructor,
  // and after that the injection method only reads them.
  public static final class SdkComponentImpl implements SdkComponent {
    /**
     * The application is kept as a plain field so the coordinator receives the exact instance
     * given to the builder, without going through applicationProvider.
     */
    private final Application application;

    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<APGeolocationMiddlewareDefaultBehavior> provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GeoStrategyRepository> provideGeoStrategyRepository$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APGeolocationTrumpRepository> provideTrumpRepository$account_platform_geolocation_sdk_releaseProvider;

    /**
     * There is one cached repository per component, shared by eight consumers wired below,
     * including both middlewares, both state machines and the coordinator.
     */
    private Provider<APGeolocationDataStoreRepository> provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GeoAsyncEventTimeTracker> provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GeoLogger> provideGeoLogger$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APGeolocationMiddleware> provideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseProvider;

    /**
     * This provider is not wrapped in DoubleCheck, so this component does not cache its result;
     * each get() goes through the factory again.
     */
    private Provider<CalculateNextRecheckDateUseCase> provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APLocalCacheMiddleware> provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseProvider;

    private Provider<LocationManager> provideLocationManager$account_platform_geolocation_sdk_releaseProvider;

    private Provider<NativeStrategyDelegate> provideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<BaseDomain> providesApiBaseDomain$account_platform_geolocation_sdk_releaseProvider;

    private Provider<Application> applicationProvider;

    /**
     * A single cached environment provider feeds the environment manager, the networking instance
     * and the coordinator.
     */
    private Provider<EnvironmentProvider> providesEnvironmentProvider;

    private Provider<EnvironmentManagerImpl> environmentManagerImplProvider;

    /**
     * This is the cached wrapper around environmentManagerImplProvider. The base domain and the
     * data store read this provider, not the raw factory.
     */
    private Provider<EnvironmentManager> bindsProvidesEnvironmentManagerProvider;

    private Provider<DkNetworking> providesNetworkingProvider;

    private Provider<APGeolocationAPIService> providesGeoAPIService$account_platform_geolocation_sdk_releaseProvider;

    private Provider<ConsolidateConfigsUseCase> provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GeoFeatureFlagProvider> geoFeatureFlagProvider;

    /**
     * This repository is not cached here: each get() builds it again from the builder's
     * feature-flag provider.
     */
    private Provider<GeoFeatureFlagRepository> geoFeatureFlagRepositoryProvider;

    private Provider<DkMobileBaseCookieJar> provideCookieJar$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APGeolocationDataStore> provideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APGeolocationSDKConfiguration> provideDefaultSDKConfigurationProvider;

    private Provider<GeoConfig> provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GooglePlayStrategyDelegate> provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseProvider;

    private Provider<VelveTecStrategyDelegate> provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseProvider;

    private Provider<AuthDataProvider> authDataProvider;

    private Provider<GeolocationStrategyStateMachine> provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseProvider;

    private Provider<NotifyUIAfterDelayUseCase> provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APLocationServiceProviderClient> provideLocationClient$account_platform_geolocation_sdk_releaseProvider;

    private Provider<SoftCheckUseCase> provideSoftCheckUseCase$account_platform_geolocation_sdk_releaseProvider;

    private Provider<ScheduleGeoRefreshUseCase> provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseProvider;

    private Provider<APGeolocationPermissionChecker> provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseProvider;

    private Provider<GeolocationStateMachine> provideGeolocationStateMachine$account_platform_geolocation_sdk_releaseProvider;

    private Provider<LogOutUseCase> provideLogOutUseCase$account_platform_geolocation_sdk_releaseProvider;

    /**
     * Stores the application before initialize runs. The two modules are passed into the factories
     * and are not kept as fields.
     */
    private SdkComponentImpl(GeolocationModule geolocationModuleParam,
        APIServiceModule apiServiceModuleParam, Application applicationParam,
        AuthDataProvider authDataProviderParam, GeoFeatureFlagProvider geoFeatureFlagProviderParam) {
      this.application = applicationParam;
      // All provider fields are assigned here, before the constructor returns, so inject never
      // sees an unset provider.
      initialize(geolocationModuleParam, apiServiceModuleParam, applicationParam, authDataProviderParam, geoFeatureFlagProviderParam);

    }

    /**
     * Assignment order matters. Each create(...) receives the current value of the provider fields
     * passed to it, so every field used as an argument must already be set by an earlier line;
     * moving a line below its first use would hand a null provider to that factory. DoubleCheck
     * makes a binding lazy and cached per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final GeolocationModule geolocationModuleParam,
        final APIServiceModule apiServiceModuleParam, final Application applicationParam,
        final AuthDataProvider authDataProviderParam,
        final GeoFeatureFlagProvider geoFeatureFlagProviderParam) {
      // The builder inputs are wrapped as providers that always return the given instance. build()
      // has already rejected nulls, so these wraps see only non-null values.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.authDataProvider = InstanceFactory.create(authDataProviderParam);
      this.geoFeatureFlagProvider = InstanceFactory.create(geoFeatureFlagProviderParam);
      // The location manager comes from the application and is then the sole input of the native
      // strategy delegate.
      this.provideLocationManager$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideLocationManager$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider));
      this.provideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideLocationManager$account_platform_geolocation_sdk_releaseProvider));
      // The fused location client likewise comes from the application and feeds only the Google
      // Play strategy delegate.
      this.provideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider));
      this.provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideFusedLocationProviderClient$account_platform_geolocation_sdk_releaseProvider));
      // This delegate takes only the application.
      this.provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider));
      // The strategy repository receives the same cached VelveTec, Google Play and native
      // delegates created just above.
      this.provideGeoStrategyRepository$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGeoStrategyRepository$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseProvider, provideGooglePlayStrategyDelegate$account_platform_geolocation_sdk_releaseProvider, provideNativeStrategyDelegate$account_platform_geolocation_sdk_releaseProvider));
      // The event time tracker comes before the logger because the logger takes it as an argument,
      // together with an IO dispatcher factory.
      this.provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      this.provideGeoLogger$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGeoLogger$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideGeoAsyncEventTimeTracker$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      // The default SDK configuration has no inputs besides the module. It is shared by the data
      // store, the middleware behavior and the local cache middleware.
      this.provideDefaultSDKConfigurationProvider = DoubleCheck.provider(GeolocationModule_ProvideDefaultSDKConfigurationFactory.create(geolocationModuleParam));
      // Gson and the environment provider have no inputs, so they start the networking chain.
      this.providesGsonProvider = DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create());
      this.providesEnvironmentProvider = DoubleCheck.provider(NetworkModule_ProvidesEnvironmentProviderFactory.create());
      // This factory is left uncached because only the cached wrapper on the next line reads it,
      // so at most one EnvironmentManagerImpl is created per component.
      this.environmentManagerImplProvider = EnvironmentManagerImpl_Factory.create(providesEnvironmentProvider);
      this.bindsProvidesEnvironmentManagerProvider = DoubleCheck.provider((Provider) environmentManagerImplProvider);
      // The API base domain is derived from the environment manager. Gson, the base domain and the
      // environment provider then build the networking instance.
      this.providesApiBaseDomain$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidesApiBaseDomain$account_platform_geolocation_sdk_releaseFactory.create(bindsProvidesEnvironmentManagerProvider));
      this.providesNetworkingProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkingFactory.create(providesGsonProvider, providesApiBaseDomain$account_platform_geolocation_sdk_releaseProvider, providesEnvironmentProvider));
      // The API service takes the networking instance and the same cached base domain, and the
      // next line builds the repository on top of this service.
      this.providesGeoAPIService$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(APIServiceModule_ProvidesGeoAPIService$account_platform_geolocation_sdk_releaseFactory.create(apiServiceModuleParam, providesNetworkingProvider, providesApiBaseDomain$account_platform_geolocation_sdk_releaseProvider));
      this.provideTrumpRepository$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideTrumpRepository$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, providesGeoAPIService$account_platform_geolocation_sdk_releaseProvider));
      // The consolidation use case is cached and shared by the default geolocation configuration,
      // the data store and the local cache middleware.
      this.provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam));
      this.provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseProvider));
      // The feature-flag repository wraps the builder's provider. The top-level state machine is
      // its only consumer in this component.
      this.geoFeatureFlagRepositoryProvider = GeoFeatureFlagRepository_Factory.create(geoFeatureFlagProvider);
      this.provideCookieJar$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideCookieJar$account_platform_geolocation_sdk_releaseFactory.create());
      // The data store combines the application, the default SDK configuration, the consolidation
      // use case, the cookie jar and the cached environment manager.
      this.provideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider, provideDefaultSDKConfigurationProvider, provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseProvider, provideCookieJar$account_platform_geolocation_sdk_releaseProvider, bindsProvidesEnvironmentManagerProvider));
      // The persistent store repository joins the data store, the caller's auth data provider and
      // the logger, so auth data reaches the rest of the graph only through this binding.
      this.provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideAPGeolocationRepository$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseProvider, authDataProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider));
      // The generic middleware behavior gathers the configuration, the API-backed repository, the
      // persistent store, the strategy repository and the logger. The next line wraps it in the
      // middleware that runs on an IO dispatcher.
      this.provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideDefaultSDKConfigurationProvider, provideTrumpRepository$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, provideGeoStrategyRepository$account_platform_geolocation_sdk_releaseProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider));
      this.provideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideGenericAPGeolocationMiddlewareBehavior$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      // This factory is left uncached, unlike its neighbors, and the local cache middleware is its
      // only user here.
      this.provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseProvider = GeolocationModule_ProvideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam);
      this.provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideDefaultSDKConfigurationProvider, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseProvider, provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      // The strategy state machine joins the strategy repository, the logger, both middlewares, an
      // IO dispatcher and the persistent store repository.
      this.provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideGeoStrategyRepository$account_platform_geolocation_sdk_releaseProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseProvider, provideAPLocalCacheMiddleware$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create(), provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider));
      // The notify use case is uncached and takes only an IO dispatcher factory.
      this.provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseProvider = GeolocationModule_ProvideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, SchedulerModule_ProvidesIoDispatcherFactory.create());
      this.provideLocationClient$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideLocationClient$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider));
      // The soft check use case is uncached and combines the API-backed repository, the persistent
      // store, the cached location client and the logger.
      this.provideSoftCheckUseCase$account_platform_geolocation_sdk_releaseProvider = GeolocationModule_ProvideSoftCheckUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideTrumpRepository$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, provideLocationClient$account_platform_geolocation_sdk_releaseProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider);
      // The refresh scheduling use case is uncached and needs the persistent store and an IO
      // dispatcher.
      this.provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseProvider = GeolocationModule_ProvideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create());
      this.provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, applicationProvider));
      // The top-level state machine has ten inputs: the default configuration, the strategy state
      // machine, three use cases, the permission checker, the persistent store, the feature-flag
      // repository, the logger and an IO dispatcher.
      this.provideGeolocationStateMachine$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationStateMachine$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseProvider, provideGeolocationStrategyStateMachine$account_platform_geolocation_sdk_releaseProvider, provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseProvider, provideSoftCheckUseCase$account_platform_geolocation_sdk_releaseProvider, provideScheduleGeoTokenRefreshUseCase$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, geoFeatureFlagRepositoryProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider, SchedulerModule_ProvidesIoDispatcherFactory.create()));
      // The logout use case receives the same cached state machine that the coordinator gets, so
      // both work on one state machine per component.
      this.provideLogOutUseCase$account_platform_geolocation_sdk_releaseProvider = DoubleCheck.provider(GeolocationModule_ProvideLogOutUseCase$account_platform_geolocation_sdk_releaseFactory.create(geolocationModuleParam, provideGeolocationStateMachine$account_platform_geolocation_sdk_releaseProvider, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider));
    }

    /**
     * Fills the coordinator's fields through its members injector and returns the same instance.
     * The get() calls here are what first build the cached parts of the graph, and later
     * injections on this component reuse those instances.
     */
    private APGeolocationCoordinator injectAPGeolocationCoordinator(
        APGeolocationCoordinator instance) {
      // The dispatcher comes straight from the static module method on each injection, not from a
      // cached provider.
      APGeolocationCoordinator_MembersInjector.injectDispatcher(instance, SchedulerModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
      // The first get() builds the state machine and, through its inputs, most of the graph,
      // including the strategies, networking, data store and repository.
      APGeolocationCoordinator_MembersInjector.injectGeolocationStateMachine(instance, provideGeolocationStateMachine$account_platform_geolocation_sdk_releaseProvider.get());
      APGeolocationCoordinator_MembersInjector.injectGeoLogger(instance, provideGeoLogger$account_platform_geolocation_sdk_releaseProvider.get());
      // The coordinator receives the plain application field rather than
      // applicationProvider.get().
      APGeolocationCoordinator_MembersInjector.injectApplication(instance, application);
      APGeolocationCoordinator_MembersInjector.injectPersistentStoreRepo(instance, provideAPGeolocationRepository$account_platform_geolocation_sdk_releaseProvider.get());
      // This is the same cached environment provider that the environment manager and networking
      // were built from.
      APGeolocationCoordinator_MembersInjector.injectEnvironment(instance, providesEnvironmentProvider.get());
      APGeolocationCoordinator_MembersInjector.injectLogOutUseCase(instance, provideLogOutUseCase$account_platform_geolocation_sdk_releaseProvider.get());
      return instance;
    }

    /**
     * This is the public injection entry point. It returns nothing and modifies the passed
     * coordinator in place.
     */
    @Override
    public void inject(APGeolocationCoordinator coordinator) {
      injectAPGeolocationCoordinator(coordinator);
    }
  }
}
