package com.jalvolia.accountplatformplayspansdk.core.networking

import android.webkit.CookieManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides environment data for networking by implementing [DkNetworkingEnvironment] interface.
 * @param sdkEnvironment A [PlayspanEnvironment] instance that represents the environment.
 * @param playspanBaseDomain A [BaseDomain] instance that represents the base domain for networking.
 * @param playspanNetworkEnvironment A [PlayspanNetworkEnvironment] instance that provides network environment data.
 * @param interceptors A list of [Interceptor] instances. Optional.
 */
internal class PlayspanDkNetworkingEnvironment(
    private val sdkEnvironment: PlayspanEnvironment,
    private val playspanBaseDomain: BaseDomain,
    private val playspanNetworkEnvironment: PlayspanNetworkEnvironment,
    override val interceptors: List<Interceptor> = emptyList(),
    private val playspanUserAgent: String,
) : DkNetworkingEnvironment {
    /**
     * Only one base domain is registered, so every request resolves against playspanBaseDomain.
     */
    override val baseDomains: List<BaseDomain>
        get() = listOf(playspanBaseDomain)

    /**
     * Null means no HTTP cache is supplied. Likewise, no custom DNS resolver is supplied.
     */
    override val cache: Cache?
        get() = null
    override val dns: Dns?
        get() = null

    /**
     * The pattern has no zone offset, so dates are read and written without one.
     */
    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    /**
     * Each access creates a new factory, but all of them share the one gson instance.
     */
    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)
    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    /**
     * Only the Environment half of the pair is used. The URL supplier is resolved through the base
     * domain's baseUrls.
     */
    override val environment: Environment
        get() = playspanNetworkEnvironment(sdkEnvironment).first

    override val userAgent: String
        get() = playspanUserAgent

    /**
     * Backed by the WebView CookieManager, so HTTP calls and WebViews see the same cookies.
     */
    override val cookieJar: DkMobileBaseCookieJar
        get() = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
}
