/*
 * Builds a Retrofit BifrostApi client from the SDK config and the mobile-base environment, and
 * rebuilds it whenever either one changes. apiClient combines the two state flows and exposes the
 * newest client. provideNetworkClient resolves the host, builds the user agent and wires up a
 * networking environment and a base domain. Reading apiClient.value at call time picks up the
 * latest client.
 */
package com.jalvolia.financialplatformsdk.bifrost.api

import android.webkit.CookieManager
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.networking.HostProvider
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.GsonBuilder
import java.text.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

internal class BifrostApiClientProvider(
    private val fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    private val environmentFlow: StateFlow<DKMobileBaseEnvironment>,
    private val hostProvider: HostProvider,
    coroutineScope: CoroutineScope,
) {
    /**
     * Collection starts eagerly in coroutineScope when the object is built. The initial value is
     * built at once from the flows' current values, so value can be used right away; once
     * collection starts, combine also builds a client from those same current values.
     */
    val apiClient: StateFlow<BifrostApi> =
        combine(
            fpsdkConfigFlow,
            environmentFlow,
        ) { config, environment ->
            provideNetworkClient(config, environment)
        }.stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = provideNetworkClient(fpsdkConfigFlow.value, environmentFlow.value),
        )

    private fun provideNetworkClient(
        fpsdkConfig: FPSDKConfig,
        dkMobileBaseEnvironment: DKMobileBaseEnvironment
    ): BifrostApi {
        // The host depends on both the environment and the configured operator, so a change to
        // either one yields a different base URL.
        val host = hostProvider.provideHost(dkMobileBaseEnvironment, fpsdkConfig.operator)
        val environment = Environment(dkMobileBaseEnvironment.env)
        val appHost = fpsdkConfig.appHost
        val deviceInfo = fpsdkConfig.appHost.deviceInfo
        val domain = createDomain(mapOf(environment to { "https://$host/" }))
        // For example, name "App", version "1.2", systemName "Android", model "M1" and
        // systemVersion "14" give "App/1.2 (Android; M1; Android 14)".
        val agent =
            "${appHost.name}/${appHost.version} (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"
        val networkEnvironment = createNetworkingEnvironment(agent, domain, environment)
        return DkNetworking(environment = networkEnvironment).createService(domain, BifrostApi::class.java)
    }

    private fun createNetworkingEnvironment(agent: String, domain: BaseDomain, env: Environment) =
        object : DkNetworkingEnvironment {
            override val cache: Cache? = null
            override val dns: Dns? = null
            override val userAgent = agent
            override val baseDomains = listOf(domain)
            override val interceptors = emptyList<Interceptor>()
            // The cookie jar is backed by the process-wide WebView CookieManager, so requests
            // share cookies with the app's WebViews.
            override val cookieJar: CookieJar = DkMobileBaseCookieJar(CookieManager.getInstance())
            // Gson parses and writes dates in the DateFormat.FULL style.
            override val converterFactory: Converter.Factory = GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat(DateFormat.FULL)
                    .create()
            )
            override val callAdapterFactory: CallAdapter.Factory = NetworkResultAdapterFactory()
            override val environment = env
        }

    /**
     * The domain adds no default query parameters, and its headers come from getDefaultHeaders.
     */
    private fun createDomain(domains: Map<Environment, () -> String>) =
        BaseDomain(
            name = "dk-fpsdk-bifrost",
            domains = domains,
            defaultQueryParams = { _, _ -> emptyList<NamedValue>() },
            defaultHeaders = getDefaultHeaders(),
        )

    /**
     * The lambda ignores both the domain and the environment, so every request gets the same JSON
     * Content-Type and Accept headers.
     */
    private fun getDefaultHeaders() = { _: BaseDomain, _: Environment ->
        listOf(
            NamedValue(name = "Content-Type", value = "application/json;charset=utf-8"),
            NamedValue(name = "Accept", value = "application/json")
        )
    }
}
