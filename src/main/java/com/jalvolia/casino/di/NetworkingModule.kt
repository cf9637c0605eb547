/*
 * Builds the casino app's networking setup. It defines several BaseDomain objects, each mapping
 * PROD, PREPROD and TEST to a host string that is computed when asked for, together with default
 * headers, query parameters and path prefixes. It also builds a DkNetworking instance that takes
 * these domains and others passed in. Header and path lambdas read AppConfigManager's state flow
 * each time they run, and the environment object follows that flow through a collector, so later
 * config changes take effect without rebuilding anything. The domain providers must run before
 * providesNetworking, and DashesService needs the resulting DkNetworking.
 */
package com.jalvolia.casino.di

import com.jalvolia.app.Operator
import com.jalvolia.gaming.common.di.getUserAgent
import com.jalvolia.gaming.common.utils.Environments
import com.jalvolia.gaming.common.utils.SubDomain
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue
import com.jalvolia.networking.RetryOptions
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.profile.DashesService
import com.jalvolia.networking.tracking.NetworkingTrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.tracking.util.TrackingProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.init.PokerDomainProvider
import com.jalvolia.xit.gaming.core.networking.interceptor.ApiTrackingInterceptor
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object NetworkingModule {

    /**
     * A function value rather than a list, so every header lambda below calls it again and gets
     * the User-Agent derived from the current config; each domain in this module starts from these
     * two headers.
     */
    private val getCommonHeaders: (appConfigManager: AppConfigManager) -> List<NamedValue> =
        { appConfigManager ->
            listOf(
                NamedValue("User-Agent", getUserAgent(appConfigManager)),
                NamedValue("Accept", "application/json"),
            )
        }

    fun providePokerDomain(
        appConfigManager: AppConfigManager,
        brandConfigProvider: BrandConfigProvider
    ): PokerDomainProvider {

        // The getter resolves the domain on every read, so a change of environment in the state
        // flow changes the poker base URL without recreating this provider.
        return object : PokerDomainProvider {
            override val baseUrl: String
                get() = brandConfigProvider.getDomain(
                    subDomain = brandConfigProvider.pokerBaseSubDomain,
                    environment = appConfigManager.stateFlow.value.environment,
                )
        }
    }

    fun providesCasinoBaseDomains(
        appConfigManager: AppConfigManager,
        brandConfig: IBrandConfig
    ): BaseDomain {
        // The values are lambdas, so the brand config is asked for the host only when a domain is
        // resolved, not when this map is built; only PROD, PREPROD and TEST have entries.
        val casinoBaseDomainMap = mapOf(
            Environments.PROD to {
                brandConfig.getDomain(
                    brandConfig.casinoBaseSubdomain,
                    com.jalvolia.app.Environment.PROD
                )
            },
            Environments.PREPROD to {
                brandConfig.getDomain(
                    brandConfig.casinoBaseSubdomain,
                    com.jalvolia.app.Environment.PREPROD
                )
            },
            Environments.TEST to {
                brandConfig.getDomain(brandConfig.casinoBaseSubdomain, com.jalvolia.app.Environment.TEST)
            },
        )
        // Paths on this domain get the prefix sites/<siteExperience name>, read from the state
        // flow on each call, so requests follow a site experience switch at once.
        return BaseDomain(
            name = "casino",
            domains = casinoBaseDomainMap,
            defaultHeaders = { _, _ -> getCommonHeaders(appConfigManager) },
            defaultPrefixedPathSegments = { _, _ ->
                listOf(
                    "sites",
                    appConfigManager.stateFlow.value.siteExperience.name
                )
            }
        )
    }

    fun providesDashesService(
        networking: DkNetworking,
        apiBaseDomain: BaseDomain
    ): DashesService {
        // The service is bound to whichever BaseDomain is passed as apiBaseDomain, so its relative
        // paths resolve against that domain's current host.
        return networking.createService(apiBaseDomain, DashesService::class.java)
    }

    fun providesGamificationBaseDomains(
        appConfigManager: AppConfigManager,
        brandConfig: IBrandConfig
    ): BaseDomain {
        // Uses the fixed subdomain gamification for each environment and, unlike the casino
        // domain, sets no path prefix.
        val gamificationBaseDomainMap = mapOf(
            Environments.PROD to { brandConfig.getDomain("gamification", com.jalvolia.app.Environment.PROD) },
            Environments.PREPROD to { brandConfig.getDomain("gamification", com.jalvolia.app.Environment.PREPROD) },
            Environments.TEST to { brandConfig.getDomain("gamification", com.jalvolia.app.Environment.TEST) }
        )

        return BaseDomain(
            name = "gamification",
            domains = gamificationBaseDomainMap,
            defaultHeaders = { _, _ -> getCommonHeaders(appConfigManager) },
        )
    }

    fun providesMVCBaseDomains(
        appConfigManager: AppConfigManager,
        cookieJar: CookieJar,
        brandConfig: IBrandConfig
    ): BaseDomain {

        val mvcBaseDomainMap = mapOf(
            Environments.PROD to { brandConfig.getDomain(SubDomain.WWW.value, com.jalvolia.app.Environment.PROD) },
            Environments.PREPROD to { brandConfig.getDomain(SubDomain.WWW.value, com.jalvolia.app.Environment.PREPROD) },
            Environments.TEST to { brandConfig.getDomain(SubDomain.WWW.value, com.jalvolia.app.Environment.TEST) },
        )
        // Besides the common headers, every call on this domain carries the three fixed query
        // parameters and the same sites/<siteExperience> path prefix as the casino domain.
        return BaseDomain(
            name = "mvc",
            domains = mvcBaseDomainMap,
            defaultQueryParams = { _, _ ->
                listOf(
                    NamedValue("appname", "dkcasino"),
                    NamedValue("version", "244631901"),
                    NamedValue("format", "json"),
                )
            },
            defaultHeaders = { baseDomain, environment ->
                // The _csrf cookie of the current domain is sent back as the X-CSRF header
                var csrfToken: String? = null
                val currentDomain = baseDomain.getCurrentDomain(environment)
                val url = try {
                    // toHttpUrl throws IllegalArgumentException for a string it cannot parse; the
                    // catch turns that into null so the request still gets the common headers,
                    // just without X-CSRF.
                    currentDomain.toHttpUrl()
                } catch (ex: IllegalArgumentException) {
                    null
                }
                if (url != null) {
                    // Reads the cookies stored for the current host; when several are named _csrf,
                    // the first one in the returned list is used, and when none is, csrfToken
                    // stays null.
                    cookieJar.loadForRequest(url)
                        ?.firstOrNull { it.name == "_csrf" }
                        ?.let { csrfToken = it.value }
                }

                val headers = getCommonHeaders(appConfigManager).toMutableList()

                if (csrfToken != null) {
                    // csrfToken is a local var captured by the let lambda, so the compiler cannot
                    // smart-cast it after the null check; the check just above is what makes the
                    // !! hold.
                    headers.add(NamedValue("X-CSRF", csrfToken!!))
                }

                headers
            },
            defaultPrefixedPathSegments = { _, _ ->
                listOf(
                    "sites",
                    appConfigManager.stateFlow.value.siteExperience.name
                )
            }
        )
    }

    /**
     * Combines seven BaseDomain objects with the cookie jar, Gson converter, tracking interceptor
     * and retry settings into one DkNetworking.
     */
    fun providesNetworking(
        gson: Gson,
        cookieJar: CookieJar,
        appConfigManager: AppConfigManager,
        casinoBaseDomain: BaseDomain,
        sportsbookBaseDomain: BaseDomain,
        secureBaseDomain: BaseDomain,
        apiBaseDomain: BaseDomain,
        mvcBaseDomain: BaseDomain,
        promotionsOptInBaseDomain: BaseDomain,
        gamificationBaseDomain: BaseDomain,
        trackingProvider: TrackingProvider,
    ): DkNetworking {

        // Each property is a getter or a value fixed at construction, and DkNetworking reads
        // whichever it needs from this object.
        val baseEnvironment = object : DkNetworkingEnvironment {
            override val environment: Environment
                get() = _currentEnvironment
            // Volatile because the IO coroutine below writes this field while other threads read
            // environment, and each reader must see the latest write.
            @Volatile
            private var _currentEnvironment: Environment

            init {
                // Map the app environment to the networking environment and follow later changes
                _currentEnvironment = when (appConfigManager.stateFlow.value.environment) {
                    // Any app environment not listed falls back to Environments.PROD.
                    com.jalvolia.app.Environment.PROD -> Environments.PROD
                    com.jalvolia.app.Environment.PREPROD -> Environments.PREPROD
                    com.jalvolia.app.Environment.TEST -> Environments.TEST
                    com.jalvolia.app.Environment.ODI -> Environments.ODI
                    else -> Environments.PROD
                }

                // The coroutine runs in its own scope on Dispatchers.IO. Collecting a StateFlow
                // does not finish by itself, so this keeps following config changes after init
                // returns.
                CoroutineScope(Dispatchers.IO).launch {
                    appConfigManager.stateFlow.collect {
                        val newEnvironment = when (it.environment) {
                            com.jalvolia.app.Environment.PROD -> Environments.PROD
                            com.jalvolia.app.Environment.PREPROD -> Environments.PREPROD
                            com.jalvolia.app.Environment.TEST -> Environments.TEST
                            com.jalvolia.app.Environment.ODI -> Environments.ODI
                            else -> Environments.PROD
                        }
                        // Uses the same mapping as init, so an app switch from TEST to PREPROD
                        // makes the next read of environment return Environments.PREPROD; the
                        // field is written only when the mapped value differs.
                        if (newEnvironment != _currentEnvironment) {
                            _currentEnvironment = newEnvironment
                        }
                    }
                }
            }

            override val dns: Dns?
                get() = null
            // Each read builds a new list of the seven domains passed in, in this order.
            override val baseDomains: List<BaseDomain>
                get() = listOf(
                    casinoBaseDomain,
                    secureBaseDomain,
                    apiBaseDomain,
                    mvcBaseDomain,
                    promotionsOptInBaseDomain,
                    sportsbookBaseDomain,
                    gamificationBaseDomain
                )
            // Computed once when the object is built, whereas the User-Agent header from
            // getCommonHeaders is worked out again on every call.
            override val userAgent: String = getUserAgent(appConfigManager)
            // Each read creates a new ApiTrackingInterceptor that holds the tracking coordinator
            // from trackingProvider.
            override val interceptors: List<Interceptor>
                get() = listOf(
                    ApiTrackingInterceptor(
                        trackingCoordinator = trackingProvider.trackingCoordinator
                    )
                )
            override val cache: Cache?
                get() = null
            override val cookieJar: CookieJar
                get() = cookieJar
            override val converterFactory: Converter.Factory
                get() = GsonConverterFactory.create(gson)
            override val callAdapterFactory: CallAdapter.Factory
                get() = NetworkResultAdapterFactory()
        }

        // Captures trackingProvider and reads trackingCoordinator.value on each event, so events
        // go to whatever coordinator is current at that moment, not to one fixed when the
        // networking was built.
        class TrackingImpl: NetworkingTrackingManager<OmnomEvent> {
            override fun trackEvent(event: OmnomEvent) {
                trackingProvider.trackingCoordinator.value.trackEvent(event)
            }
        }

        // Retries use exponential backoff with retryCount 3 and a 2000 ms delayInterval, and apply
        // only to GET requests; tracking data from the retry logic is sent as BaseApiCall TRACK
        // events with that data as props.
        return DkNetworking(
            environment = baseEnvironment,
            retryOptions = RetryOptions(
                trackingProvider = {
                    TrackingImpl()

                },
                trackingEventBuilder = { data: Map<String, Any> ->
                    OmnomEvent(
                        requiredProps = OmnomRequiredProps(
                            eventType = OmnomEventType.TRACK,
                            eventName = "BaseApiCall",
                        ),
                        props = data,
                    )
                },
                mechanism = RetryMechanism.ExponentialBackOff,
                retryCount = 3,
                delayInterval = 2000L,
                retryMethods = listOf("GET")
            )
        )
    }

    fun providesOptInBaseDomain(
        appConfigManager: AppConfigManager
    ): BaseDomain {
        // The hosts are fixed strings per environment and do not depend on the brand config,
        // unlike the other domains here.
        val optInOptInBaseDomainMap = mapOf(
            Environments.PROD to { "https://optin.example" },
            Environments.PREPROD to { "https://optin-preprod.example" },
            Environments.TEST to { "https://optin-test.example" },
        )
        return BaseDomain(
            name = "blitz-gaming",
            domains = optInOptInBaseDomainMap,
            defaultHeaders = { _, _ -> getCommonHeaders(appConfigManager) },
        )
    }

    /**
     * Chooses between two domains built elsewhere based on the brand's operator; GoldenNugget gets
     * gnogBaseDomain.
     */
    fun providesProductConfigBaseDomain(
        jalvoliaBaseDomain: BaseDomain,
        gnogBaseDomain: BaseDomain,
        brandConfig: IBrandConfig,
    ): BaseDomain {
        // Operators other than JalvoLia and GoldenNugget use the JalvoLia domain.
        return when (brandConfig.operator) {
            Operator.JalvoLia -> jalvoliaBaseDomain
            Operator.GoldenNugget -> gnogBaseDomain
            else -> jalvoliaBaseDomain
        }
    }

}
