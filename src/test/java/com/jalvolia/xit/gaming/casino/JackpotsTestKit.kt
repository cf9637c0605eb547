/*
 * Builds two pieces of app wiring for the casino tests: an AppConfigManager whose store reducer
 * returns the state unchanged, so the config stays as given, and a DkNetworking with one "api"
 * domain whose requests are rerouted to a MockWebServer.
 */
package com.jalvolia.xit.gaming.casino

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanProductConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.LogLevel
import com.jalvolia.mobilebase.appstate.appconfig.PusherInfo
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.fake
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Set-up shared by the jackpot, PPW, Now Games and slider tests (fakes of provider interfaces: core/GameFlowFakes.kt). */
object JackpotsTestKit {
    /** The app's config manager over a store holding the state the app builds at start, with this version. */
    fun appConfigManager(versionName: String) = AppConfigManager(
        createStore(
            { state: AppConfigState, _: Action -> state },
            AppConfigState(
                region = "US", siteExperience = SiteExperience("US-NJ"), language = "en_us", isDebug = false,
                logLevel = LogLevel.DEBUG, pusherInfo = PusherInfo("key", "mt1", "auth", "https://www.mainsite.example/"),
                deviceInfo = DeviceInfo("m", "make", "Android", "15", "ad", "device", "install", "key"),
                appInfo = AppInfo(version = versionName, versionName = versionName, name = "Casino", deepLinkPrefix = "casino",
                    operator = Operator.JalvoLia, minApp = MinApp()),
                productInfo = fake<ProductInfo>(),
                playspanConfig = PlayspanConfig("US-NJ", PlayspanProductConfig(0, false, false, emptyList())),
                overrideSiteExperienceOptions = emptyList(), isAllStartupTaskFinished = true,
                accountPageConfig = AccountPageConfig(SiteExperience("US-NJ")),
            ),
        )
    )

    /** The "api" domain and the app's networking client, with the domain's host answered by [server]. */
    fun apiNetworking(server: MockWebServer): Pair<DkNetworking, BaseDomain> {
        // The environment picks which URL function in the domain map is used; test is the only
        // one.
        val test = Environment("test")
        // This host is never contacted: toServer rewrites each request's scheme, host and port to
        // the server's, keeping path and query.
        val domain = BaseDomain(name = "api", domains = mapOf(test to { "https://api-test.example" }))
        // It does not call chain.proceed; it sends the rewritten request with its own client and
        // returns that response, so nothing after it in this client's chain runs.
        val toServer = Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            // A new client is built per request, with a 20 second read timeout.
            OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build()
                .newCall(chain.request().newBuilder().url(url).build()).execute()
        }
        // The domain is returned with the client so tests can build services for it.
        return DkNetworking(environment = object : DkNetworkingEnvironment {
            override val environment = test
            override val baseDomains = listOf(domain)
            override val userAgent = "Casino/1.0"
            override val converterFactory = GsonConverterFactory.create()
            // Services built by this networking get NetworkResult call adapting, as serviceOn and
            // MockWebServer.service also give.
            override val callAdapterFactory = NetworkResultAdapterFactory()
            // No cookies are stored or sent between requests.
            override val cookieJar = CookieJar.NO_COOKIES
            override val cache = null
            override val dns = null
            // toServer is the only interceptor given.
            override val interceptors = listOf(toServer)
        }) to domain
    }
}
