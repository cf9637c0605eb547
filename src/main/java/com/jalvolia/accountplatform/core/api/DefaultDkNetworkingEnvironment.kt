/*
 * Supplies DkNetworking with the settings for the UI SDK client: the given user agent and
 * interceptors, one base domain, a Gson converter, a NetworkResult call adapter, and a cookie jar
 * over the WebView CookieManager. It sets no DNS override and no cache. The call adapter,
 * converter factory and cookie jar are getters fetched on each read, while gson is built once.
 */
package com.jalvolia.accountplatform.core.api

import android.webkit.CookieManager

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.GsonBuilder

import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

internal class DefaultDkNetworkingEnvironment(
    private val appUserAgent: String,
    private val sdkEnvironment: APUiEnvironment,
    private val apUIBaseDomain: BaseDomain,
    private val networkEnvironmentPair: APUINetworkEnvironmentPair,
    override val interceptors: List<Interceptor> = emptyList()
) : DkNetworkingEnvironment {
    /**
     * Dates are read and written in this pattern, with no fraction of a second and no zone.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    override val callAdapterFactory: CallAdapter.Factory get() = NetworkResultAdapterFactory()
    override val userAgent: String get() = appUserAgent

    override val dns: Dns? get() = null

    override val cache: Cache? get() = null

    override val cookieJar: DkMobileBaseCookieJar get() {
        val cookieManager = CookieManager.getInstance()
        return DkMobileBaseCookieJar.getInstance(cookieManager)
    }

    override val baseDomains: List<BaseDomain> get() = listOf(apUIBaseDomain)

    override val environment: Environment get() {
        // Only the Environment half of the pair is used here; the URL supplier is reached through
        // the base domain map.
        return networkEnvironmentPair.invoke(sdkEnvironment).first
    }

    override val converterFactory: Converter.Factory get() = GsonConverterFactory.create(gson)
}
