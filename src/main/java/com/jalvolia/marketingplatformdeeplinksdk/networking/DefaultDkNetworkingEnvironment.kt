/*
 * Supplies the SDK's networking configuration: one base domain, the caller's user agent, a Gson
 * converter, a cookie jar over the WebView cookie store and the NetworkResult call adapter. The
 * call adapter factory, converter factory and cookie jar getters build a new object on each read.
 * The Gson instance is built once per environment object. No interceptors, HTTP cache or custom
 * DNS are supplied.
 */
package com.jalvolia.marketingplatformdeeplinksdk.networking

import android.webkit.CookieManager
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.core.api.ApiEnvironment
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.GsonBuilder
import java.text.DateFormat
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The default networking environment for the SDK.
 */
internal class DefaultDkNetworkingEnvironment(
    private val sdkEnvironment: Environment,
    private val baseDomain: BaseDomain,
    private val apiEnvironment: ApiEnvironment,
    override val userAgent: String
) : DkNetworkingEnvironment {

    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    override val baseDomains: List<BaseDomain>
        get() = listOf(baseDomain)

    /**
     * Recomputed on every read: takes the first element of the pair that apiEnvironment returns
     * for sdkEnvironment and casts it to the networking Environment type.
     */
    override val environment: com.jalvolia.networking.Environment
        get() = apiEnvironment.invoke(sdkEnvironment).first as com.jalvolia.networking.Environment

    override val interceptors: List<Interceptor>
        get() = listOf()

    /**
     * Uses Gson's FULL date style for dates and is shared by every converter factory this object
     * returns.
     */
    private val gson = GsonBuilder()
        .setDateFormat(DateFormat.FULL)
        .create()

    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)

    /**
     * Passes the app-wide WebView CookieManager singleton into each new jar.
     */
    override val cookieJar: CookieJar
        get() = DkMobileBaseCookieJar(CookieManager.getInstance())

    /**
     * Null here means no HTTP cache or custom DNS resolver is supplied.
     */
    override val cache: Cache?
        get() = null

    override val dns: Dns?
        get() = null
}
