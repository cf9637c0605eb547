/*
 * Supplies the settings the shared networking layer reads: one base domain, Gson conversion, a
 * call adapter that produces network results, and cookies kept in the platform WebView cookie
 * store. The networking environment is found by passing the SDK environment to the API environment
 * mapping and taking the first part of the pair it returns. No interceptors, HTTP cache or custom
 * DNS are supplied.
 */
package com.jalvolia.marketingplatformsdk.core.networking

import android.webkit.CookieManager
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformsdk.core.api.ApiEnvironment
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class DefaultDkNetworkingEnvironment(
    private val sdkEnvironment: Environment,
    private val blitzBaseDomain: BaseDomain,
    private val apiEnvironment: ApiEnvironment,
    override val userAgent: String,
) : DkNetworkingEnvironment {

    /**
     * Built once per instance, so every converter factory made by the getter below uses this same
     * Gson setup.
     */
    private val gson: Gson = GsonBuilder()
        .setDateFormat(java.text.DateFormat.FULL)
        .create()

    override val interceptors: List<Interceptor>
        get() = listOf()

    override val baseDomains: List<BaseDomain>
        get() = listOf(blitzBaseDomain)

    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)

    override val environment: com.jalvolia.networking.Environment
        get() = apiEnvironment.invoke(sdkEnvironment).first

    override val cache: Cache?
        get() = null

    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    override val dns: Dns?
        get() = null

    /**
     * Each read builds a new jar, but every jar wraps the single process-wide CookieManager, so
     * all of them share the same cookies.
     */
    override val cookieJar: CookieJar
        get() = DkMobileBaseCookieJar(CookieManager.getInstance())
}
