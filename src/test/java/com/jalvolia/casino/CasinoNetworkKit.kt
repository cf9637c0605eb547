package com.jalvolia.casino

import android.content.Context
import android.webkit.CookieManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanProductConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.di.NetworkingModule
import com.jalvolia.gaming.productconfig.di.ProductConfigModule
import com.jalvolia.gaming.productconfig.provider.DefaultProductConfigProviderImpl
import com.jalvolia.gaming.productconfig.provider.NetworkProductConfigProvider
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.LogLevel
import com.jalvolia.mobilebase.appstate.appconfig.PusherInfo
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.tracking.di.TrackingModule
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.core.di.CoreModule
import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import java.util.concurrent.CopyOnWriteArrayList
import com.jalvolia.gaming.common.di.NetworkingModule as GamingNetworkingModule

/**
 * The casino app's networking as its Hilt component joins it: the brand config of AppModule, the base domains of
 * casino/di/NetworkingModule and gaming/common/di/NetworkingModule, and DkNetworking from providesNetworking. Services
 * are made by the app's own providers; only the last hop of each call (after the app's interceptors have set host,
 * path, query and headers) goes to [server] instead of the brand's https host. [sent] holds the requests as the app sent them.
 */
class CasinoNetworkKit(
    private val server: MockWebServer,
    environment: Environment = Environment.TEST,
    versionCode: Int = 500,
) {
    /** Every action the app dispatched to its config store; the store applies the environment and site changes the tests make. */
    val actions = CopyOnWriteArrayList<Action>()
    val brand = AppModule.providesBrandConfig()
    val appConfigManager = AppConfigManager(createStore({ state: AppConfigState, action: Action ->
        actions += action
        when (action) {
            is AppConfigActions.UpdateEnvironment -> state.copy(environment = action.environment)
            is AppConfigActions.UpdateSiteExperience -> state.copy(siteExperience = action.siteExperience)
            else -> state
        }
    }, initialState(environment, versionCode)))
    val cookieJar = DkMobileBaseCookieJar(CookieManager.getInstance())
    val casino = NetworkingModule.providesCasinoBaseDomains(appConfigManager, brand)
    val sportsbook = GamingNetworkingModule.providesSportsbookBaseDomain(brand, appConfigManager)
    val secure = GamingNetworkingModule.providesSecureBaseDomains(brand, appConfigManager)
    val api = GamingNetworkingModule.providesApiDomain(brand, appConfigManager)
    val mvc = NetworkingModule.providesMVCBaseDomains(appConfigManager, cookieJar, brand)
    val optIn = NetworkingModule.providesOptInBaseDomain(appConfigManager)
    val gamification = NetworkingModule.providesGamificationBaseDomains(appConfigManager, brand)
    val tracking = TrackingModule.providesTrackingProvider()
    val networking: DkNetworking = NetworkingModule.providesNetworking(
        MobileBaseModule.providesGson(), cookieJar, appConfigManager, casino, sportsbook, secure, api, mvc, optIn, gamification, tracking,
    ).also(::lastHopToServer)
    val sent = CopyOnWriteArrayList<Request>()

    private fun initialState(environment: Environment, versionCode: Int) = AppConfigState(
        environment = environment, region = "US", siteExperience = SiteExperience(brand.defaultSiteExperience), language = "en_us",
        isDebug = false, logLevel = LogLevel.DEBUG, pusherInfo = PusherInfo("key", "cluster", "%srealtime/authenticate", "https://www.mainsite.example/"),
        deviceInfo = DeviceInfo("Pixel", "Google", "Android", "15", "ad", "device", "install", "key"),
        appInfo = AppInfo(version = "$versionCode", versionCode = versionCode, versionName = "5.7.1", name = "Casino",
            deepLinkPrefix = "${brand.deeplinkFormat}://", operator = brand.operator, minApp = MinApp(),
            defaultSiteExperience = SiteExperience(brand.defaultSiteExperience)),
        productInfo = AppModule.providesProductInfo(),
        playspanConfig = PlayspanConfig(brand.defaultSiteExperience, PlayspanProductConfig(0, false, false, emptyList())),
        overrideSiteExperienceOptions = emptyList(), isAllStartupTaskFinished = false,
        accountPageConfig = AccountPageConfig(SiteExperience(brand.defaultSiteExperience)),
    )

    /** Each Retrofit of the app's DkNetworking keeps its base URL, converter and call adapter; its client gains one last interceptor. */
    private fun lastHopToServer(networking: DkNetworking) {
        val hop = Interceptor { chain ->
            val request = chain.request().also { sent += it }
            val url = request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        val client = networking.okHttpClient.newBuilder().addInterceptor(hop).connectionSpecs(listOf(ConnectionSpec.CLEARTEXT)).build()
        val field = DkNetworking::class.java.getDeclaredField("retrofits").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val retrofits = field.get(networking) as Map<BaseDomain, Retrofit>
        field.set(networking, retrofits.mapValues { (_, retrofit) -> retrofit.newBuilder().client(client).build() })
    }

    /** The product-config provider as the component builds it (ProductConfigModule, the product-config base domain, the bundled default), on [scope]. */
    fun productConfigProvider(context: Context, scope: CoroutineScope): NetworkProductConfigProvider {
        val siteExperience = CoreModule.providesSiteExperienceProvider(appConfigManager)
        val tracker = ProductConfigModule.providesProductConfigEventTracker(tracking.trackingCoordinator.value, siteExperience)
        val domain = NetworkingModule.providesProductConfigBaseDomain(sportsbook, casino, brand)
        return NetworkProductConfigProvider(
            ProductConfigModule.providesProductConfigService(networking, domain),
            ProductConfigModule.providesProductConfigCacheStorage(tracker, context),
            siteExperience, appConfigManager, brand, tracker,
            DefaultProductConfigProviderImpl(appConfigManager, tracker, brand, context), scope,
        )
    }

    companion object {
        /** The bundled test-environment product config with [change] applied: what a test's server answers for /product-config. */
        fun productConfig(context: Context, change: (JsonObject) -> Unit = {}): String =
            JsonParser.parseString(context.assets.open("gnog_test.json").bufferedReader().readText()).asJsonObject.also(change).toString()
    }

    /** Waits up to [seconds] for [condition] (the app applies some results on its own background dispatchers). */
    fun awaitTrue(seconds: Int = 15, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
        return true
    }
}
