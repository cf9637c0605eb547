/*
 * Supplies the settings a DkNetworkingEnvironment reads: user agent, environment, three base
 * domains, an on-disk HTTP cache, a result call adapter, a Gson converter, a cookie jar over the
 * JVM default CookieHandler and the injected interceptors. The cache, call adapter and converter
 * are getters, so each read builds a new object.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api

import android.content.Context
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.net.CookieHandler
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class CasinoNetworkingEnvironment(
    userAgent: String,
    private val context: Context,
    defaultEnvironment: Environment,
    private val gson: Gson,
    private val apiBaseDomain: BaseDomain,
    private val casinoBaseDomain: BaseDomain,
    private val promotionsOptInBaseDomain: BaseDomain,
    _interceptors: List<Interceptor>
) : DkNetworkingEnvironment {
    override val userAgent: String = userAgent
    override val environment: Environment = defaultEnvironment
    override val baseDomains: List<BaseDomain>
        get() = listOf(apiBaseDomain, casinoBaseDomain, promotionsOptInBaseDomain)

    /**
     * Each read calls createCache again and returns a new Cache over the same directory.
     */
    override val cache: Cache?
        get() = createCache()

    private fun createCache(): Cache? {
        // The cache lives in an "http" folder under the app cache directory; mkdir's result is
        // ignored, so the isDirectory check alone decides whether a cache is made.
        val cacheDirectory = File(context.cacheDir, "http")
        var cache: Cache? = null

        try {
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }

            if (cacheDirectory.isDirectory) {
                // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache may hold on disk.
                val cacheSize = (10 * 1024 * 1024).toLong() // 10 MB
                cache = Cache(cacheDirectory, cacheSize)
            }
        } catch (e: IOException) {
            // No cache is used when it cannot be created
        }

        return cache
    }

    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)

    /**
     * The default handler is read once when this environment is built, so a handler installed
     * later is not seen.
     */
    private val _cookieJar = JavaNetCookieJar(CookieHandler.getDefault())

    override val cookieJar: CookieJar
        get() = _cookieJar

    override val dns: Dns? = null

    private val _interceptors = _interceptors

    override val interceptors: List<Interceptor>
        get() = _interceptors

}
