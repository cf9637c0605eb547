/*
 * Wires the geolocation SDK's object graph for Dagger. It takes the API service and
 * EnvironmentManager bindings from the two included modules, then builds repositories, use cases,
 * middlewares, strategy delegates and two state machines. Their shared inputs are the static SDK
 * configuration, the Application, GeoLogger and the IO dispatcher, and the component supplies the
 * Application and dispatchers. Android location sources feed the strategy delegates, which are
 * collected in GeoStrategyRepository. GeolocationStrategyStateMachine uses that repository and
 * both middlewares, and GeolocationStateMachine wraps it. No provider here declares a scope, so
 * each injection site gets a fresh instance.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import android.app.Application
import android.content.Context
import android.location.LocationManager

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager
import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.DefaultAPGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LogOutUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.DefaultAPGeolocationPermissionChecker
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProvider
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoAsyncEventTimeTracker
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService
import com.jalvolia.accountplatform.geolocation.sdk.networking.DefaultAPGeolocationTrumpRepository
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Any component that installs this module also gets the API service and EnvironmentManager
 * bindings.
 */
@Module(includes = [APIServiceModule::class, AbstractNetworkModule::class])
internal class GeolocationModule {

    /**
     * Reads APGeolocationConfiguration.configuration each time a GeoConfig is injected, so that
     * configuration must be set before the graph builds anything that needs GeoConfig.
     */
    @Provides
    @JvmName("provideDefaultGeolocationConfiguration\$account_platform_geolocation_sdk_release")
    internal fun provideDefaultGeolocationConfiguration(
        consolidateGeoConfigsUseCase: ConsolidateConfigsUseCase
    ): GeoConfig =
        consolidateGeoConfigsUseCase.invoke(APGeolocationConfiguration.configuration, null)

    /**
     * Hands out the same static configuration property that GeoConfig is consolidated from, for
     * consumers that need the raw SDK settings.
     */
    @Provides
    fun provideDefaultSDKConfiguration(): APGeolocationSDKConfiguration =
        APGeolocationConfiguration.configuration

    @Provides
    @JvmName("provideTrumpRepository\$account_platform_geolocation_sdk_release")
    internal fun provideTrumpRepository(
        @DefaultAPIService
        service: APGeolocationAPIService
    ): APGeolocationTrumpRepository {
        return DefaultAPGeolocationTrumpRepository(service)
    }

    /**
     * EnvironmentManager comes from AbstractNetworkModule. Arguments go positionally in the data
     * store's constructor order.
     */
    @Provides
    @JvmName("provideAPGeolocationDataStore\$account_platform_geolocation_sdk_release")
    internal fun provideAPGeolocationDataStore(
        appContext: Application,
        configuration: APGeolocationSDKConfiguration,
        consolidateConfigsUseCase: ConsolidateConfigsUseCase,
        cookieJar: DkMobileBaseCookieJar,
        environmentManager: EnvironmentManager
    ): APGeolocationDataStore =
        APGeolocationDataStore(
            appContext,
            configuration,
            consolidateConfigsUseCase,
            cookieJar,
            environmentManager
        )

    /**
     * Takes no dependencies; every consumer gets its own instance.
     */
    @Provides
    @JvmName("provideCalculateNextRecheckDateUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideCalculateNextRecheckDateUseCase() = CalculateNextRecheckDateUseCase()

    /**
     * The repository wraps the data store and adds auth data and logging. Middlewares, use cases
     * and both state machines depend on it, and since it is unscoped, each of them gets a separate
     * repository and data store.
     */
    @Provides
    @JvmName("provideAPGeolocationRepository\$account_platform_geolocation_sdk_release")
    internal fun provideAPGeolocationRepository(
        apGeolocationDataStore: APGeolocationDataStore,
        authDataProvider: AuthDataProvider,
        geoLogger: GeoLogger,
    ): APGeolocationDataStoreRepository =
        DefaultAPGeolocationDataStoreRepository(apGeolocationDataStore, authDataProvider, geoLogger)

    /**
     * Takes no arguments. It feeds the GeoConfig provider, the data store and the local cache
     * middleware.
     */
    @Provides
    @JvmName("provideConsolidateConfigsUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideConsolidateConfigsUseCase() = ConsolidateConfigsUseCase()

    /**
     * The default behavior object carries the repositories and strategies. This middleware pairs
     * it with the IO dispatcher.
     */
    @Provides
    @JvmName("provideAPGeolocationMiddleware\$account_platform_geolocation_sdk_release")
    internal fun provideAPGeolocationMiddleware(
        genericMiddlewareBehavior: APGeolocationMiddlewareDefaultBehavior,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = APGeolocationMiddleware(genericMiddlewareBehavior, dispatcher)

    /**
     * Depends on GeolocationStateMachine, so injecting LogOutUseCase also builds the whole state
     * machine chain beneath it.
     */
    @Provides
    @JvmName("provideLogOutUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideLogOutUseCase(
        geolocationStateMachine: GeolocationStateMachine,
        persistentStoreRepo: APGeolocationDataStoreRepository,
        geoLogger: GeoLogger,
    ) = LogOutUseCase(
        geolocationStateMachine,
        persistentStoreRepo,
        geoLogger
    )

    /**
     * Uses the raw SDK configuration rather than GeoConfig, plus the recheck-date calculator, to
     * decide cached-location behaviour on the IO dispatcher.
     */
    @Provides
    @JvmName("provideAPLocalCacheMiddleware\$account_platform_geolocation_sdk_release")
    internal fun provideAPLocalCacheMiddleware(
        geoSdkConfig: APGeolocationSDKConfiguration,
        dataStoreRepository: APGeolocationDataStoreRepository,
        consolidateConfigsUseCase: ConsolidateConfigsUseCase,
        calculateNextRecheckDateUseCase: CalculateNextRecheckDateUseCase,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = APLocalCacheMiddleware(
        geoSdkConfig,
        dataStoreRepository,
        consolidateConfigsUseCase,
        calculateNextRecheckDateUseCase,
        dispatcher
    )

    /**
     * The delegates are passed positionally in this order: VelveTec, Google Play, native.
     * Reordering silently swaps arguments only if their types match, otherwise it fails to
     * compile.
     */
    @Provides
    @JvmName("provideGeoStrategyRepository\$account_platform_geolocation_sdk_release")
    internal fun provideGeoStrategyRepository(
        velvetecStrategyDelegate: VelveTecStrategyDelegate,
        googlePlayStrategyDelegate: GooglePlayStrategyDelegate,
        nativeStrategyDelegate: NativeStrategyDelegate,
    ) = GeoStrategyRepository(
        velvetecStrategyDelegate,
        googlePlayStrategyDelegate,
        nativeStrategyDelegate
    )

    /**
     * Needs only the Application context.
     */
    @Provides
    @JvmName("provideVelveTecStrategyDelegate\$account_platform_geolocation_sdk_release")
    internal fun provideVelveTecStrategyDelegate(
        appContext: Application
    ) = VelveTecStrategyDelegate(appContext)


    /**
     * Arguments are passed positionally in the constructor's order: consolidated GeoConfig first
     * and the IO dispatcher last.
     */
    @Provides
    @JvmName("provideGeolocationStateMachine\$account_platform_geolocation_sdk_release")
    internal fun provideGeolocationStateMachine(
        configuration: GeoConfig,
        geoNewStateMachine: GeolocationStrategyStateMachine,
        notifyUIAfterDelayUseCase: NotifyUIAfterDelayUseCase,
        softCheckUseCase: SoftCheckUseCase,
        scheduleGeoRefreshUseCase: ScheduleGeoRefreshUseCase,
        permissionChecker: APGeolocationPermissionChecker,
        dataStoreRepository: APGeolocationDataStoreRepository,
        geoFeatureFlagRepository: GeoFeatureFlagRepository,
        geoLogger: GeoLogger,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = GeolocationStateMachine(
        configuration,
        geoNewStateMachine,
        notifyUIAfterDelayUseCase,
        softCheckUseCase,
        scheduleGeoRefreshUseCase,
        permissionChecker,
        dataStoreRepository,
        geoFeatureFlagRepository,
        geoLogger,
        dispatcher
    )

    /**
     * The parameter list puts the dispatcher before the data-store repository, but the constructor
     * call passes the repository before the dispatcher. Only the call order has to match the
     * constructor.
     */
    @Provides
    @JvmName("provideGeolocationStrategyStateMachine\$account_platform_geolocation_sdk_release")
    internal fun provideGeolocationStrategyStateMachine(
        strategyRepository: GeoStrategyRepository,
        geoLogger: GeoLogger,
        geolocationMiddleware: APGeolocationMiddleware,
        localCacheMiddleware: APLocalCacheMiddleware,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        apGeolocationDataStoreRepository: APGeolocationDataStoreRepository,
    ) = GeolocationStrategyStateMachine(
        strategyRepository,
        geoLogger,
        geolocationMiddleware,
        localCacheMiddleware,
        apGeolocationDataStoreRepository,
        dispatcher
    )

    /**
     * Receives the client from provideFusedLocationProviderClient.
     */
    @Provides
    @JvmName("provideGooglePlayStrategyDelegate\$account_platform_geolocation_sdk_release")
    internal fun provideGooglePlayStrategyDelegate(
        fusedLocationProviderClient: FusedLocationProviderClient
    ) = GooglePlayStrategyDelegate(fusedLocationProviderClient)

    /**
     * Combines the network (trump repository), stored data and location strategies for the generic
     * middleware.
     */
    @Provides
    @JvmName("provideGenericAPGeolocationMiddlewareBehavior\$account_platform_geolocation_sdk_release")
    internal fun provideGenericAPGeolocationMiddlewareBehavior(
        geoSdkConfig: APGeolocationSDKConfiguration,
        trumpRepository: APGeolocationTrumpRepository,
        dataStoreRepository: APGeolocationDataStoreRepository,
        strategyRepository: GeoStrategyRepository,
        geoLogger: GeoLogger,
    ) = APGeolocationMiddlewareDefaultBehavior(
        geoSdkConfig,
        trumpRepository,
        dataStoreRepository,
        strategyRepository,
        geoLogger
    )

    /**
     * Receives the system service from provideLocationManager.
     */
    @Provides
    @JvmName("provideNativeStrategyDelegate\$account_platform_geolocation_sdk_release")
    internal fun provideNativeStrategyDelegate(
        locationManager: LocationManager
    ) = NativeStrategyDelegate(locationManager)

    /**
     * A new tracker is made for each GeoLogger built.
     */
    @Provides
    @JvmName("provideGeoAsyncEventTimeTracker\$account_platform_geolocation_sdk_release")
    internal fun provideGeoAsyncEventTimeTracker(
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = GeoAsyncEventTimeTracker(dispatcher)

    /**
     * Neither provider is scoped, so every GeoLogger injection builds a new logger with its own
     * time tracker.
     */
    @Provides
    @JvmName("provideGeoLogger\$account_platform_geolocation_sdk_release")
    internal fun provideGeoLogger(
        geoTimeTracker: GeoAsyncEventTimeTracker,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = GeoLogger(geoTimeTracker, dispatcher)

    /**
     * Exposed through its interface. SoftCheckUseCase consumes it.
     */
    @Provides
    @JvmName("provideLocationClient\$account_platform_geolocation_sdk_release")
    internal fun provideLocationClient(
        appContext: Application
    ): APLocationServiceProviderClient = APLocationServiceProvider(appContext)

    /**
     * Built from the Application. GeolocationStateMachine receives it.
     */
    @Provides
    @JvmName("provideAPGeolocationPermissionChecker\$account_platform_geolocation_sdk_release")
    internal fun provideAPGeolocationPermissionChecker(
        appContext: Application
    ): APGeolocationPermissionChecker = DefaultAPGeolocationPermissionChecker(appContext)

    /**
     * Joins a network call, stored data and the device location client, with logging.
     */
    @Provides
    @JvmName("provideSoftCheckUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideSoftCheckUseCase(
        trumpRepository: APGeolocationTrumpRepository,
        dataStoreRepository: APGeolocationDataStoreRepository,
        locationClient: APLocationServiceProviderClient,
        geoLogger: GeoLogger,
    ) = SoftCheckUseCase(trumpRepository, dataStoreRepository, locationClient, geoLogger)

    @Provides
    @JvmName("provideLocationManager\$account_platform_geolocation_sdk_release")
    internal fun provideLocationManager(appContext: Application): LocationManager {
        // getSystemService may return null; the non-null cast then throws instead of yielding a
        // null LocationManager.
        return appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Provides
    @JvmName("provideFusedLocationProviderClient\$account_platform_geolocation_sdk_release")
    internal fun provideFusedLocationProviderClient(appContext: Application): FusedLocationProviderClient {
        // Uses the Application context, so the client is not tied to any Activity.
        return LocationServices.getFusedLocationProviderClient(appContext)
    }

    /**
     * GeolocationStateMachine consumes it and runs its delay on the IO dispatcher.
     */
    @Provides
    @JvmName("provideNotifyUIAfterDelayUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideNotifyUIAfterDelayUseCase(@IoDispatcher dispatcher: CoroutineDispatcher) =
        NotifyUIAfterDelayUseCase(dispatcher)

    /**
     * Builds ScheduleGeoRefreshUseCase from the data-store repository and IO dispatcher.
     * GeolocationStateMachine is its consumer.
     */
    @Provides
    @JvmName("provideScheduleGeoTokenRefreshUseCase\$account_platform_geolocation_sdk_release")
    internal fun provideScheduleGeoTokenRefreshUseCase(
        dataStoreRepository: APGeolocationDataStoreRepository,
        @IoDispatcher dispatcher: CoroutineDispatcher,
    ) = ScheduleGeoRefreshUseCase(dataStoreRepository, dispatcher)
}
