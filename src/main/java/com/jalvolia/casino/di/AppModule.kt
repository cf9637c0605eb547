/*
 * Wires the casino app's singleton Hilt bindings for device, product, app and brand data, the
 * link, promotion opt-in, navigation-auth and geolocation adapters. Most providers wrap an
 * injected manager or CasinoBrandConfig in the interface another module asks for. Several of them
 * capture a value once when first provided, such as the region, the STIDN-derived device keys and
 * a random geolocation device identifier, so those values stay fixed for the component's lifetime.
 * Getters that read CasinoBrandConfig, the game launch state or the auth flow stay live. Providing
 * AuthDataProvider also initializes and configures the geolocation SDK as a side effect.
 */
package com.jalvolia.casino.di

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import brand.CasinoBrandConfig
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSdk
import com.jalvolia.accountplatform.geolocation.sdk.NetworkThrottlingPolicy
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.DkProduct
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.BuildConfig
import com.jalvolia.casino.R
import com.jalvolia.casino.firebase.logger.AppFirebaseLogger
import com.jalvolia.casino.linkHandling.LinkHandler
import com.jalvolia.casino.util.MPPromoManager
import com.jalvolia.gaming.common.ui.GamingPlayspanUXManager
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.updateDeviceKeys
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDKConfig
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.utils.getAppVersionCode
import com.jalvolia.mobilebase.common.utils.getAppLabel
import com.jalvolia.mobilebase.common.utils.getAppVersionName
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.navigation.NavigationAuthState
import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.onedk.redux.map
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.DefaultSliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The environment comes from the build configuration, so it is fixed at compile time.
     */
    @Provides
    @Singleton
    fun providesInitialEnvironment(): Environment = BuildConfig.ENVIRONMENT
    @Provides
    @Singleton
    fun provideApplicationContext(
        @ApplicationContext context: Context
    ): Context {
        return context
    }

    /**
     * Builds DeviceInfo once from Build fields and the stored device id, then overlays keys from
     * the STIDN cookie.
     */
    @Provides
    @Singleton
    fun providesDeviceInfo(
        @ApplicationContext context: Context,
        dkMobileBaseCookieJar: DkMobileBaseCookieJar
    ): DeviceInfo {
        // The device id is read from AppConfigState's storage for this context, not generated
        // here.
        val deviceId = AppConfigState.getDeviceId(context)
        // Arguments are positional: model, manufacturer, the fixed platform name, the SDK level as
        // a string and the device id in the sixth slot; the other slots are passed as blanks.
        val deviceInfo = DeviceInfo(
            android.os.Build.MODEL,
            android.os.Build.MANUFACTURER,
            "Android",
            android.os.Build.VERSION.SDK_INT.toString(),
            "",
            deviceId,
            "",
            ""
        )

        // Device keys are refreshed from the STIDN cookie when it is present
        val stidn = dkMobileBaseCookieJar.getCookie(
            Uri.Builder().authority("site.example")
                .scheme("https").build().toString(), "STIDN"
        )
        // If the cookie jar has no STIDN cookie for that URL, the DeviceInfo built above is
        // returned as it is.
        return stidn?.let { deviceInfo.updateDeviceKeys(it) } ?: deviceInfo
    }


    /**
     * CasinoBrandConfig is an object, so every IBrandConfig consumer shares that one instance.
     */
    @Provides
    @Singleton
    fun providesBrandConfig(): IBrandConfig {
        return CasinoBrandConfig
    }
    @Provides
    @Singleton
    fun providesFirebaseLogger(@ApplicationContext context: Context): FirebaseLogger {
        return AppFirebaseLogger(context)
    }

    /**
     * Captures the app config's region once, at first injection, as the only eligible deposit
     * location; later region changes do not reach this config.
     */
    @Provides
    @Singleton
    fun providesMobileBaseSDKConfig(appConfigManager: AppConfigManager): MobileBaseSDKConfig {
        // The cast requires the flow's current value to be an AppConfigState; any other value
        // throws ClassCastException here.
        val appConfigState = appConfigManager.stateFlow.value as AppConfigState

        return MobileBaseSDKConfig(
            emptySet(),
            eligibleDepositLocations = listOf(appConfigState.region)
        )
    }

    /**
     * The toast icon is chosen once: GoldenNugget gets the gnog drawable and every other operator
     * gets the casino drawable. isGamePlaying reads the game launch state on each call, so it
     * reflects the current status rather than the status at creation.
     */
    @Provides
    @Singleton
    fun providesGamingPlayspanUXManager(
        alertManager: AlertManager,
        gameLaunchManager: GameLaunchManager,
        navigationManager: NavigationManager,
        appSessionManager: AppSessionManager,
        brandConfigProvider: BrandConfigProvider
    ): PlayspanUXManager = GamingPlayspanUXManager(
        toastIcon = if (brandConfigProvider.operator == Operator.GoldenNugget) R.drawable.gnog else R.drawable.casino,
        alertManager = alertManager,
        isGamePlaying = {
            gameLaunchManager.state.value.status == GameLaunchStatus.Playing
        },
        navigationManager = navigationManager,
        appSessionManager = appSessionManager
    )

    /**
     * Binds the SliderGameStateProvider interface to the injected default implementation.
     */
    @Provides
    @Singleton
    fun providesSliderGameStateProvider(sliderGameStateProvider: DefaultSliderGameStateProvider): SliderGameStateProvider {
        return sliderGameStateProvider
    }

    @Provides
    @Singleton
    fun providesProductInfo(): ProductInfo {
        // Reads CasinoBrandConfig directly rather than BrandConfigProvider, so these values always
        // follow the compiled brand object.
        return object : ProductInfo {
            /**
             * Only JalvoLia maps to CASINO; any other operator maps to GNOG. These getters
             * re-read CasinoBrandConfig on every access.
             */
            override val product
                get() = if (CasinoBrandConfig.operator == Operator.JalvoLia) DkProduct.CASINO else DkProduct.GNOG

            override val operator
                get() = CasinoBrandConfig.operator
            override val appId
                get() = CasinoBrandConfig.appId
            override val defaultSiteExperience
                get() = CasinoBrandConfig.defaultSiteExperience

            /**
             * Delegates domain building to the brand config for the given subdomain and
             * environment.
             */
            override fun getDomain(subDomain: String, environment: Environment) =
                CasinoBrandConfig.getDomain(subDomain, environment)
        }
    }

    @Provides
    @Singleton
    fun provideAppInfo(
        @ApplicationContext context: Context,
        brandConfigProvider: BrandConfigProvider
    ): AppInfo {
        // version and versionCode both derive from the same getAppVersionCode result, one as text
        // and one as an Int.
        return AppInfo(
            version = getAppVersionCode(context).toString(),
            versionCode = getAppVersionCode(context).toInt(),
            versionName = getAppVersionName(context),
            deepLinkPrefix = "${brandConfigProvider.deeplinkFormat}://",
            name = getAppLabel(context),
            operator = brandConfigProvider.operator,
            minApp = MinApp(),
            defaultSiteExperience = SiteExperience(brandConfigProvider.defaultSiteExperience)
        )
    }

    @Provides
    fun providesLobbyLoadAnalyticsBuilder(): CasinoFeatureAnalyticsBuilder {
        return LobbyLoadAnalyticsBuilder
    }

    /**
     * Binds LinkHandlerSystem to the app's LinkHandler, passing the dependencies through in
     * constructor order.
     */
    @Provides
    @Singleton
    fun providesLinkHandlerSystem(
        attributionsService: AttributionsService,
        @ApplicationContext context: Context,
        authenticationManager: AuthenticationManager,
        trackingCoordinator: TrackingCoordinator,
        appReviewManager: AppReviewManager,
        brandConfigProvider: BrandConfigProvider
    ): LinkHandlerSystem {
        return LinkHandler(
            attributionsService,
            context,
            authenticationManager,
            trackingCoordinator,
            appReviewManager,
            brandConfigProvider
        )
    }

    /**
     * Creating this provider also initializes and configures APGeolocationSdk, so the SDK starts
     * the first time anything injects AuthDataProvider.
     */
    @Provides
    @Singleton
    fun provideAuthDataProvider(
        @ApplicationContext application: Context,
        authenticationManager: AuthenticationManager,
        brandConfigProvider: BrandConfigProvider,
        featureFlagProvider: FeatureFlagProvider
    ): AuthDataProvider {
        val authDataProvider = object : AuthDataProvider {
            // This scope has no owner that cancels it, so its coroutines live as long as the
            // process.
            val scope = CoroutineScope(Dispatchers.Default)
            // Derives a StateFlow of the visitor id from the auth state in the scope above,
            // turning a null id into an empty string. The attached collector only logs each value
            // it receives.
            private val visitorId: StateFlow<String> =
                authenticationManager.stateFlow.map(scope) { it.visitorId.orEmpty() }.also { flow ->
                    scope.launch {
                        flow.collect {
                            DkLog.d("GeoAuthDataProvider", "DefaultAPGeolocationDataStoreRepository received new VID=$it")
                        }
                    }
                }

            // The SDK receives the same StateFlow instance on every call.
            override fun getVisitorId() = visitorId
        }
        // The context is cast to Application, which holds because Hilt's @ApplicationContext is
        // the Application instance.
        APGeolocationSdk.initialize(
                                    application as Application,
                                    authDataProvider
        ){
            // The SDK asks about a flag by name; valueOf turns that name into a FeatureFlag, and
            // the answer comes from featureFlagProvider.
            featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.valueOf(it))
        }
        // Set after initialize. The deviceIdentifier is a fresh random UUID per provider call and
        // is unrelated to the device id held in DeviceInfo.
        APGeolocationConfiguration.setCustomConfiguration(
            APGeolocationSDKConfiguration(
                timeoutAfter = 300.seconds,
                notifyUiAfter = 1.seconds,
                maxRetries = 5, networkThrottling = NetworkThrottlingPolicy.BackOff,
                initialSiteExperienceString = brandConfigProvider.defaultSiteExperience,
                deviceIdentifier = UUID.randomUUID().toString(),
                softCheckTimeoutAfter = 10.seconds
            ))
        // The same object handed to the SDK is returned, so the SDK and injected consumers share
        // one visitor-id flow.
        return authDataProvider
    }

    @Provides
    @Singleton
    fun providesExternalOptInProvider(): ExternalOptInHandler {
        // Adapts MPPromoManager's suspend opt-in to the navigation layer's ExternalOptInHandler
        // interface.
        return object : ExternalOptInHandler {
            override suspend fun externalOptIn(promotionId: String): ExternalOptInResult {
                return MPPromoManager.externalOptIn(promotionId)
            }
        }
    }

    @Provides
    @Singleton
    fun providesNavigationAuthStateProvider(authenticationManager: AuthenticationManager): NavigationAuthStateProvider {
        return object : NavigationAuthStateProvider {
            /**
             * The when has no else branch, so it must cover every APAuthenticationStatus. Adding a
             * status means updating both this getter and the flow mapping below.
             */
            override val current: NavigationAuthState
                get() = when (authenticationManager.authFlow.value) {
                    APAuthenticationStatus.LoggedIn -> NavigationAuthState.LOGGED_IN
                    APAuthenticationStatus.LoggedOut -> NavigationAuthState.LOGGED_OUT
                }

            /**
             * current reads authFlow's value on each access, while this mapped flow is built once
             * and emits a translated state for each auth status a collector receives.
             */
            override val flow: Flow<NavigationAuthState> =
                authenticationManager.authFlow.map {
                    when (it) {
                        APAuthenticationStatus.LoggedIn -> NavigationAuthState.LOGGED_IN
                        APAuthenticationStatus.LoggedOut -> NavigationAuthState.LOGGED_OUT
                    }
                }
        }
    }
}
