/*
 * Builds the app config Redux store and its helpers. providesAppConfigEnvironment restores the
 * last saved AppConfigState from a preferences DataStore, or builds a default one, and assembles
 * middleware that tracks, persists and reacts to actions. providesAppConfigStore pairs that
 * environment with a reducer, then wires brand info, cookies and the advertising ID to the new
 * store. baseUrl maps operator and environment to the host used for native cookies,
 * providesAppConfigGson builds a Gson with custom adapters, and providesBetVisionService supplies
 * the Retrofit client that the LoadBetVisionDMA middleware calls.
 */
package com.jalvolia.mobilebase.appstate.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanProductConfig
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.appstate.PusherKeys
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.ApplyMultiJackpotLoadTesting
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.FetchAdId
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.LoadBetVisionDMA
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.LoadedBetVisionDMA
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.OverrideSiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.SetExternalPaymentMethods
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateAccountPageConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateAppInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateDeviceInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateEnvironment
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateIsAllStartupTaskFinished
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateLanguage
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateLogLevel
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateLogoutUsersOnHardClose
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateMinApp
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateOverrideSiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdatePlayspanConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdatePusherInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateRegion
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateShowDebugUI
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions.UpdateSiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigEnvironment
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigListeners
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.LogLevel
import com.jalvolia.mobilebase.appstate.appconfig.PusherInfo
import com.jalvolia.mobilebase.appstate.appconfig.updateDeviceKeys
import com.jalvolia.mobilebase.appstate.appconfig.serializer.OperatorSerializer
import com.jalvolia.mobilebase.appstate.appconfig.serializer.SiteExperienceSerializer
import com.jalvolia.mobilebase.appstate.betvision.BetVisionDMA
import com.jalvolia.mobilebase.appstate.betvision.BetVisionService
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager
import com.jalvolia.mobilebase.appstate.utils.ProductInfoAdapter
import com.jalvolia.mobilebase.cookie.CookieAddedOrUpdatedListener
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.provider.AppInfoProvider
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.tracking.util.TrackingProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder
import java.io.IOException
import java.net.URL

internal const val APP_CONFIG_GSON = "APP_CONFIG_GSON"

class AppStateModule {

    fun baseUrl(operator: Operator, environment: Environment): URL {
        val operatorHost = when (operator) {
            Operator.JalvoLia -> "mainsite"
            Operator.GoldenNugget -> "partnersite"
            is Operator.Other -> operator.value
        }
        val environmentSuffix = when (environment) {
            Environment.PROD, Environment.ODI -> ""
            Environment.PREPROD -> "preprod"
            Environment.TEST, Environment.DEV -> "test"
        }
        return URL("https://${operatorHost}${environmentSuffix}.example")
    }

    /**
     * Everything is computed once, in the init block, when the object is created: first
     * initialState, from the DataStore or from defaults, then the fixed middleware list. The
     * calling thread waits while the stored preferences are read.
     */
    fun providesAppConfigEnvironment(
        context: Context,
        gson: Gson,
        productInfo: ProductInfo,
        deviceInfo: DeviceInfo,
        appInfo: AppInfo,
        geoAppManager: GeoAppManager,
        initialEnvironment: Environment,
        trackingProvider: TrackingProvider,
        dkMobileBaseCookieJar: DkMobileBaseCookieJar,
        betVisionService: BetVisionService,
    ): AppConfigEnvironment =
        object : AppConfigEnvironment {

            override var initialState: AppConfigState

            override val appConfigMiddleware: List<(Store<AppConfigState>) -> ((Action) -> Unit) -> (Action) -> Unit>

            init {
                // The same DataStore and appConfig key are read here and written by the
                // persistence middleware below.
                val dataStore = RxPreferenceDataStoreBuilder(context, "appConfig").build()
                val appConfigKey = stringPreferencesKey("appConfig")
                // Blocks until the persisted preferences have been read
                val savedAppConfig = dataStore.data().blockingFirst()[appConfigKey]

                // The same default site experience seeds siteExperience, playspanConfig and
                // accountPageConfig, so all three start in agreement. isDebug reflects whether the
                // installed build is debuggable, and the pusher keys follow the injected initial
                // environment.
                initialState = AppConfigState(
                    environment = initialEnvironment,
                    region = "US",
                    siteExperience = SiteExperience(productInfo.defaultSiteExperience.orEmpty()),
                    language = "en_us",
                    isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                    logLevel = LogLevel.DEBUG,
                    pusherInfo = PusherInfo(
                        PusherKeys.getPusherKey(initialEnvironment),
                        PusherKeys.getClusterId(initialEnvironment),
                        "%srealtime/authenticate",
                        URL("https://www.mainsite.example/").toURI().toString()
                    ),
                    deviceInfo = deviceInfo,
                    appInfo = appInfo,
                    productInfo = productInfo,
                    playspanConfig = PlayspanConfig(
                        productInfo.defaultSiteExperience.orEmpty(),
                        PlayspanProductConfig(0, false, false, emptyList())
                    ),
                    overrideSiteExperienceOptions = emptyList(),
                    isAllStartupTaskFinished = false,
                    accountPageConfig = AccountPageConfig(SiteExperience(productInfo.defaultSiteExperience.orEmpty()), null),
                    logFolder = context.filesDir.absolutePath + "/Logs",
                    betVisionDMA = null,
                    product = productInfo.product
                )

                // A saved JSON string replaces the defaults, but fields tied to the running build
                // are then taken fresh rather than from the file.
                if (savedAppConfig != null) {
                    try {
                        val restoredState = gson.fromJson(savedAppConfig, AppConfigState::class.java)
                        // Pusher keys always follow the restored environment
                        val pusherInfo = restoredState.pusherInfo.copy(
                            apiKey = PusherKeys.getPusherKey(restoredState.environment),
                            clusterId = PusherKeys.getClusterId(restoredState.environment)
                        )
                        // Environment, region, site experience, language, deviceInfo and the other
                        // persisted settings come from the file. The debug flag, appInfo,
                        // productInfo and product come from the current build and injected values,
                        // and the log folder from the current filesDir. The override options and
                        // startup flag are reset, so values saved mid-session do not carry into a
                        // new launch.
                        initialState = restoredState.copy(
                            isDebug = initialState.isDebug,
                            pusherInfo = pusherInfo,
                            appInfo = appInfo,
                            productInfo = productInfo,
                            overrideSiteExperienceOptions = emptyList(),
                            isAllStartupTaskFinished = false,
                            logFolder = context.filesDir.absolutePath + "/Logs",
                            product = productInfo.product
                        )
                        DkLog.d(TAG, "Restored App Config: $initialState")
                    } catch (e: JsonParseException) {
                        DkLog.e(TAG, "Error in getting app config from JSON", e)
                    }
                } else {
                    DkLog.d(TAG, "No app config in data store. Initializing with default config")
                }

                // Six middleware, listed in this order: tracking, persistence, listener fan-out,
                // site experience override, ad ID fetch, and cookie refresh with the BetVision DMA
                // load. The tracking step sends every action as a TRACK event named
                // AppConfigManagerEvent_Action, with the action under the AppConfigAction key and
                // a context built from the action's class name, so UpdateRegion gives
                // "UpdateRegion - App config action".
                appConfigMiddleware =
                    listOf(
                        createMiddleware { _, _, action ->
                            trackingProvider.trackingCoordinator.value.trackEvent(
                                OmnomEvent(
                                    OmnomRequiredProps(
                                        DkEventType.TRACK,
                                        "AppConfigManagerEvent_Action"
                                    ),
                                    mapOf(
                                        "AppConfigAction" to action
                                    )
                                ).setContext(AppStateMessage.AppConfigAction(action::class.java.simpleName))
                            )
                            action
                        },
                        createMiddleware { store, next, action ->
                            next(action)
                            // next(action) is called before the state is read, so the state
                            // serialized is the one left after the action has gone on down the
                            // chain.
                            val state = store.state
                            val jsonAppConfig = gson.toJson(state)
                            // Each action rewrites the whole appConfig entry with the full state
                            // JSON, which the init block reads back on the next start. The
                            // returned Single is not waited on, so dispatch continues without
                            // waiting for the write.
                            dataStore.updateDataAsync { preferences ->
                                val mutablePreferences = preferences.toMutablePreferences()
                                mutablePreferences[appConfigKey] = jsonAppConfig
                                DkLog.d(TAG, "Saving app config to data store")
                                Single.just(mutablePreferences)
                            }
                        },
                        createMiddleware { _, _, action ->
                            if (action is UpdateSiteExperience) {
                                // Each listener runs in its own child coroutine on
                                // Dispatchers.Default, so listeners run side by side and none
                                // holds up the dispatch that triggered it. The order in which they
                                // finish is not fixed.
                                CoroutineScope(Dispatchers.Default).launch {
                                    AppConfigListeners.onSiteExperienceChangeListeners.forEach { listener ->
                                        launch {
                                            listener(action.siteExperience)
                                        }
                                    }
                                }
                            }
                            if (action is UpdateEnvironment) {
                                // Same fan-out as above, for environment change listeners.
                                CoroutineScope(Dispatchers.Default).launch {
                                    AppConfigListeners.onEnvironmentChangeListeners.forEach { listener ->
                                        launch {
                                            listener(action.environment)
                                        }
                                    }
                                }
                            }
                        },
                        createMiddleware { store, _, action ->
                            if (action is OverrideSiteExperience) {
                                // When the action carries no site experience, the last known valid
                                // one from GeoAppManager is used instead. The reducer then sets
                                // siteExperienceOverride to false, because the flag is true only
                                // when the action carried a value.
                                val useSiteExperience =
                                    action.siteExperience ?: geoAppManager.lastKnownValidSiteExperience()
                                // Going through UpdateSiteExperience, rather than setting the
                                // field directly, lets the reducer update siteExperience and
                                // playspanConfig together.
                                store.dispatch(UpdateSiteExperience(SiteExperience(useSiteExperience)))
                            }
                        },
                        createMiddleware { store, _, action ->
                            if (action is FetchAdId) {
                                // The advertising ID is read on Dispatchers.IO, and the result is
                                // dispatched on Dispatchers.Main.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val adId = AppConfigState.advertisingIdProvider(
                                        context
                                    )
                                    withContext(Dispatchers.Main) {
                                        // deviceInfo is read inside the Main block, at dispatch
                                        // time, so changes made to it while the ID was being
                                        // fetched are kept and only adId is replaced.
                                        store.dispatch(
                                            UpdateDeviceInfo(
                                                deviceInfo = store.state.deviceInfo.copy(
                                                    adId = adId
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            action
                        },
                        createMiddleware { store, _, action ->
                            if(action is UpdateDeviceInfo) {
                                // Refresh the native cookies whenever the device info changes
                                dkMobileBaseCookieJar.setNativeCookie(
                                    store.state.appHost,
                                    this@AppStateModule.baseUrl(
                                        store.state.appInfo.operator,
                                        store.state.environment
                                    )
                                )
                            }
                            // A failed request (IOException or HttpException) or a null result dispatches nothing,
                            // and the DMA stays as it was. A successful result is dispatched on
                            // the main thread.
                            if (action is LoadBetVisionDMA) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    val dma: BetVisionDMA? = try {
                                        betVisionService.getBetVisionDMA()
                                    } catch (ioException: IOException) {
                                        DkLog.i("AppStateModule","getBetVisionDMA Failed", ioException)
                                        null
                                    } catch (httpException: HttpException) {
                                        DkLog.i("AppStateModule","getBetVisionDMA Failed", httpException)
                                        null
                                    }
                                    dma?.let {
                                        withContext(Dispatchers.Main) {
                                            store.dispatch(LoadedBetVisionDMA(it))
                                        }
                                    }
                                }
                            }
                            action
                        },
                    )
            }
        }

    /**
     * Operator and SiteExperience get their own serializers. Any ProductInfo read from JSON
     * becomes the injected instance, whatever the JSON holds.
     */
    fun providesAppConfigGson(productInfo: ProductInfo): Gson =
        GsonBuilder()
            .registerTypeAdapter(
                Operator::class.java,
                OperatorSerializer(),
            )
            .registerTypeAdapter(SiteExperience::class.java, SiteExperienceSerializer())
            .registerTypeAdapter(ProductInfo::class.java, ProductInfoAdapter(productInfo))
            .create()

    fun providesAppConfigStore(
        environment: AppConfigEnvironment,
        cookieJar: DkMobileBaseCookieJar,
    ): Store<AppConfigState> {
        val initialState = environment.initialState
        val appConfigMiddleware = applyMiddleware(
            *environment.appConfigMiddleware.toTypedArray()
        )

        // Each action replaces only its own fields through copy, and unknown actions return the
        // state unchanged. UpdateEnvironment re-derives the pusher keys from the new environment,
        // as the restore path does. UpdateSiteExperience keeps playspanConfig.siteExperience equal
        // to the new name, and UpdateMinApp changes only minApp inside appInfo.
        // OverrideSiteExperience sets only the override flag here; the site experience itself is
        // changed by the middleware.
        val store = createStore(
            { state: AppConfigState, action: Action ->
                when (action) {
                    is UpdateEnvironment -> state.copy(
                        environment = action.environment,
                        pusherInfo = state.pusherInfo.copy(
                            apiKey = PusherKeys.getPusherKey(action.environment),
                            clusterId = PusherKeys.getClusterId(action.environment)
                        )
                    )

                    is UpdateRegion -> state.copy(
                        region = action.region
                    )

                    is UpdateSiteExperience -> state.copy(
                        siteExperience = action.siteExperience,
                        playspanConfig = state.playspanConfig.copy(siteExperience = action.siteExperience.name)
                    )

                    is OverrideSiteExperience ->
                        state.copy(siteExperienceOverride = action.siteExperience != null)

                    is UpdateLanguage -> state.copy(
                        language = action.language
                    )

                    is UpdateLogLevel -> state.copy(
                        logLevel = action.logLevel
                    )

                    is UpdatePusherInfo -> state.copy(
                        pusherInfo = action.info
                    )
                    is UpdateAppInfo -> state.copy(
                        appInfo = action.appInfo
                    )
                    is UpdateDeviceInfo -> state.copy(
                        deviceInfo = action.deviceInfo
                    )
                    is UpdateMinApp -> state.copy(
                        appInfo = state.appInfo.copy(minApp = action.minApp)
                    )

                    is UpdateIsAllStartupTaskFinished -> state.copy(
                        isAllStartupTaskFinished = action.isAllStartupTaskFinished
                    )
                    is UpdatePlayspanConfig -> state.copy(
                        playspanConfig = action.playspanConfig
                    )

                    is UpdateOverrideSiteExperience -> state.copy(
                        overrideSiteExperienceOptions = action.options
                    )
                    is UpdateLogoutUsersOnHardClose -> state.copy(
                        logoutUsersOnHardClose = action.logoutUsersOnHardClose
                    )
                    is UpdateShowDebugUI -> state.copy(
                        showDebugUI = action.showDebugUI
                    )
                    is ApplyMultiJackpotLoadTesting -> state.copy(
                        applyMultiJackpotLoadTesting = action.applyMultiJackpotLoadTesting
                    )
                    is UpdateAccountPageConfig -> state.copy(
                        accountPageConfig = action.config
                    );
                    is SetExternalPaymentMethods -> {
                        state.copy(
                            externalPaymentMethods = action.whitelistedWords

                        )
                    }
                    is LoadedBetVisionDMA -> {
                        AppConfigState.betVisionDMA = action.dma
                        state.copy(
                            betVisionDMA = action.dma
                        )
                    }
                    else -> state
                }
            },
            initialState,
            appConfigMiddleware
        )

        // Runs once with the store's starting state, so AppInfoProvider gets the brand and version
        // known when the store is created.
        this.initDkMobileBase(store)

        // Update the device keys whenever the STIDN cookie is added or updated
        cookieJar.addListener(object : CookieAddedOrUpdatedListener {
            // The listener is added before the setNativeCookie call below, so cookie changes from
            // that point on are seen.
            override fun cookieAddedOrUpdated(name: String, value: String) {
                // Other cookie names are ignored. The STIDN value is applied to the current
                // deviceInfo through updateDeviceKeys, and the result is dispatched.
                if (name == "STIDN") {
                    store.dispatch(
                        UpdateDeviceInfo(
                            deviceInfo = store.state.deviceInfo.updateDeviceKeys(value)
                        )
                    )
                }
            }
        })

        // Sets the native cookies once for the starting host and base URL. Later refreshes come
        // from the UpdateDeviceInfo middleware.
        cookieJar.setNativeCookie(
            store.state.appHost,
            this.baseUrl(
                store.state.appInfo.operator,
                store.state.environment
            )
        )
        // An adId that is empty or all zeros triggers FetchAdId, whose middleware reads the ID in
        // the background and dispatches it back; any other value skips the fetch.
        if (store.state.deviceInfo.adId.isEmpty() || store.state.deviceInfo.adId == "00000000-0000-0000-0000-000000000000") {
            store.dispatch(FetchAdId)
        }

        return store
    }

    /**
     * Derives the brand name and version passed to AppInfoProvider. "sportsbook" is checked before
     * "casino", so a name with both maps to "sb". Example: a JalvoLia app named "JalvoLia
     * Casino" gives "cs". A JalvoLia name with neither word is passed on lowercased.
     */
    private fun initDkMobileBase(store: Store<AppConfigState>) {
        var state = store.state.run {
            var brandName = appInfo.name.lowercase()
            brandName = if (appInfo.operator == Operator.JalvoLia) {
                when {
                    brandName.contains("sportsbook") -> "sb"
                    brandName.contains("casino") -> "cs"
                    else -> brandName
                }
            } else when (appInfo.operator) {
                // Other operators ignore the app name: GoldenNugget gives gnog, and any other
                // operator gives its rawValue.
                Operator.GoldenNugget -> "gnog"
                else -> appInfo.operator.rawValue
            }

            brandName to versionName
        }
        AppInfoProvider.initialize(state.first, state.second)
    }

    fun providesAppMetricsManager(
        dataStoreManager: DataStoreManager,
        appConfigManager: AppConfigManager
    ): AppMetricsManager =
        AppMetricsManager(dataStoreManager, appConfigManager)

    /**
     * Uses a plain Gson, so the custom Operator, SiteExperience and ProductInfo adapters do not
     * apply to BetVision responses.
     */
    fun providesBetVisionService(): BetVisionService {
        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://viewer-data.production.geniuslive.geniussports.com")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()

        return retrofit.create(BetVisionService::class.java)
    }


}
