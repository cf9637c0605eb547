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

/**
 * Networking setup serving a single base domain, with the environment fixed at construction.
 */
internal class DefaultDkNetworkingEnvironment(
    private val appUserAgent: String,
    private val sdkEnvironment: APUiEnvironment,
    private val apUIBaseDomain: BaseDomain,
    private val networkEnvironmentPair: APUINetworkEnvironmentPair,
    private val interceptors: List<Interceptor> = emptyList()
) : DkNetworkingEnvironment {
    /**
     * The date pattern carries no time zone offset or fractional seconds.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    override fun getInterceptors(): List<Interceptor> = interceptors

    override fun getCallAdapterFactory(): CallAdapter.Factory = NetworkResultAdapterFactory()
    override fun getUserAgent(): String = appUserAgent

    /**
     * null leaves DNS and the cache unconfigured.
     */
    override fun getDns(): Dns? = null

    override fun getCache(): Cache? = null

    /**
     * Cookies come from the WebView CookieManager, so API calls and web views see the same
     * cookies.
     */
    override fun getCookieJar(): DkMobileBaseCookieJar {
        val cookieManager = CookieManager.getInstance()
        return DkMobileBaseCookieJar.getInstance(cookieManager)
    }

    override fun getBaseDomains(): List<BaseDomain> = listOf(apUIBaseDomain)

    /**
     * Only the Environment half of the pair is used. Switching environments needs a new instance.
     */
    override fun getEnvironment(): Environment {
        return networkEnvironmentPair.invoke(sdkEnvironment).first
    }

    override fun getConverterFactory(): Converter.Factory = GsonConverterFactory.create(gson)
}
