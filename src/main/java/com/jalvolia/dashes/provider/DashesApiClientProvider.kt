/*
 * Builds a Retrofit-backed DashesUserApiClient for every API configuration the repository
 * publishes, and keeps the newest one for callers. start launches a collector on
 * apiConfigurationFlow. For each configuration it derives a DashesEnvironment, wraps it in a
 * BaseDomain and a networking environment, and has DkNetworking create the service. The service is
 * then pushed into a replay-one shared flow that getApiClient reads. collectLatest cancels a build
 * still in progress when a newer configuration arrives. The job setter keeps at most one collector
 * alive across start and cancel.
 */
package com.jalvolia.dashes.provider

import android.webkit.CookieManager
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.dashes.client.DashesUserApiClient
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.GsonBuilder
import java.text.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

public class DashesApiClientProvider(
    private val apiConfigRepository: DashesApiConfigurationRepository,
    private val coroutineScope: CoroutineScope,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
) {
    // Assigning a new job cancels the previous one.
    private var createDashesApiClientJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    // Replays the most recently created client to callers of getApiClient.
    private val dashesUserApiClient: MutableSharedFlow<DashesUserApiClient> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Because the repository exposes a StateFlow, collection starts right away and builds the
        // first client from its current value.
        start()
    }

    /**
     * Going through the setter cancels the collector. The last emitted client stays in the replay
     * cache, so getApiClient still returns it afterwards.
     */
    public fun cancel() {
        createDashesApiClientJob = null
    }

    /**
     * Suspends until the first client has been emitted. After that, the replay cache makes every
     * call return the newest client at once.
     */
    public suspend fun getApiClient(): DashesUserApiClient = dashesUserApiClient.first()

    /**
     * This can be called again after cancel. The setter cancels any running collector before
     * storing the new one.
     */
    public fun start() {
        createDashesApiClientJob = coroutineScope.launch {
            apiConfigRepository.apiConfigurationFlow.collectLatest {
                // The operator picks the host family and the environment picks Prod, PreProd or
                // Test.
                val environment = DashesEnvironment(it.appInfo.operator, it.environment)
                val domain = createDomain(environment, it.siteExperience)
                val networkingEnvironment = createNetworkingEnvironment(domain, environment)
                val apiClient = DkNetworking(environment = networkingEnvironment)
                    .createService(domain, DashesUserApiClient::class.java)

                // With replay 1 and DROP_OLDEST, tryEmit never suspends or fails. It replaces the
                // previous client instead.
                dashesUserApiClient.tryEmit(apiClient)
            }
        }
    }

    /**
     * The map holds the single pair from dashesEnvironment(): the networking Environment mapped to
     * its base-URL lambda.
     */
    private fun createDomain(
        dashesEnvironment: DashesEnvironment,
        siteExperience: SiteExperience,
    ): BaseDomain = BaseDomain(
        "dk-mb-dashes",
        mapOf(dashesEnvironment()),
        { _, _ -> emptyList() },
        { _, _ -> emptyList() },
        getDefaultPrefixedPathSegments(siteExperience)
    )

    private fun createNetworkingEnvironment(domain: BaseDomain, dashesEnvironment: DashesEnvironment) =
        object : DkNetworkingEnvironment {
            override val environment: Environment
                get() = dashesEnvironment().first

            override val userAgent: String =
                "${appInfo.name}/${appInfo.versionName} (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"

            override val converterFactory: Converter.Factory =
                GsonConverterFactory.create(GsonBuilder().setDateFormat(DateFormat.FULL).create())

            override val callAdapterFactory: CallAdapter.Factory = NetworkResultAdapterFactory()

            override val cache: Cache? = null

            override val baseDomains: List<BaseDomain> = listOf(domain)

            // Cookies go through the process-wide WebView CookieManager, so requests share its
            // cookie store.
            override val cookieJar: CookieJar =
                DkMobileBaseCookieJar(CookieManager.getInstance())

            override val interceptors: List<Interceptor> = emptyList()

            override val dns: Dns? = null
        }

    /**
     * The site experience is fixed when the domain is built, so a site change only applies through
     * a newly built client. For example, an empty name gives no segments, and a name "nj" gives
     * "sites", "nj".
     */
    private fun getDefaultPrefixedPathSegments(
        siteExperience: SiteExperience,
    ): (BaseDomain, Environment) -> List<String> = { _, _ ->
        if (siteExperience.name.isEmpty()) emptyList()
        else listOf("sites", siteExperience.name)
    }
}
