/*
 * Adapts SDK settings into the DkNetworkingEnvironment the networking library reads: a single
 * BaseDomain, the Environment selected by sdkEnvironment and operator, Gson conversion, the
 * NetworkResultAdapterFactory call adapter and a cookie jar built from the platform CookieManager
 * and cookieRepository.
 */
package com.jalvolia.accountplatform.core.networking

import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.cookie.AccountPlatformCookieJar
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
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
 * Internal constructor: only code in this module can create it, though the type itself is public.
 */
class DefaultDKNetworkingConfiguration internal constructor(
    private val operator: APOperator,
    private val sdkEnvironment: APEnvironment,
    private val baseDomain: BaseDomain,
    private val networkingEnvironment: APNetworkingEnvironment,
    private val cookieRepository: CookieRepository,
    private val apUserAgent: String
) : DkNetworkingEnvironment {

    /**
     * One Gson instance is shared by every converter factory the getter creates.
     */
    private val gson = GsonBuilder().setDateFormat(DateFormat.FULL).create()

    /**
     * Recomputed on each read, keeping only the Environment half of the pair.
     */
    override val environment: Environment
        get() = networkingEnvironment.get(sdkEnvironment, operator).first

    override val baseDomains: List<BaseDomain>
        get() = listOf(baseDomain)

    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)

    /**
     * Each read builds a new cookie jar around the CookieManager singleton.
     */
    override val cookieJar: CookieJar
        get() = AccountPlatformCookieJar(CookieManager.getInstance(), cookieRepository)

    override val userAgent: String
        get() = apUserAgent

    /**
     * No HTTP cache, extra interceptors or custom Dns are supplied.
     */
    override val cache: Cache?
        get() = null

    override val interceptors: List<Interceptor>
        get() = emptyList()

    override val dns: Dns?
        get() = null
}
