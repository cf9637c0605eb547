/*
 * Supplies the HTTP settings of the DkNetworkingEnvironment contract: the default environment, the
 * injected interceptors, the full set of base domains, a Retrofit call adapter, a Gson converter,
 * a cookie jar backed by the java.net CookieHandler, and a 10 MiB disk cache under the app cache
 * directory. Most values are getters that build fresh objects on each read. The cookie jar, DNS
 * and user agent are fixed at construction. The Context is used only when the cache is read.
 */
package com.jalvolia.xit.gaming.core.networking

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

class SBNetworkingEnvironment(
    userAgent: String,
    private val context: Context,
    private val defaultEnvironment: Environment,
    private val gson: Gson,
    private val baseDomain: BaseDomain,
    private val apiBaseDomain: BaseDomain,
    private val scoutBaseDomain: BaseDomain,
    private val blitzBaseDomain: BaseDomain,
    private val dugoutBaseDomain: BaseDomain,
    private val wagerBaseDomain: BaseDomain,
    private val dkStaticBaseDomain: BaseDomain,
    private val schraderBaseDomain: BaseDomain,
    private val fanaticBaseDomain: BaseDomain,
    private val prePacksBaseDomain: BaseDomain,
    private val sportsContentDomain: BaseDomain,
    private val blurbsBaseDomain: BaseDomain,
    private val clankBaseDomain: BaseDomain,
    private val imgStreamBaseApiDomain: BaseDomain,
    private val bonusManagementBaseDomain: BaseDomain,
    private val betRadarStreamingBaseDomain: BaseDomain,
    private val sportRadarAVHostBaseDomain: BaseDomain,
    private val betSuggestionBaseDomain: BaseDomain,
    private val sherpaBaseDomain: BaseDomain,
    private val livestreamingBaseDomain: BaseDomain,
    private val shelbyBaseDomain: BaseDomain,

    private val _interceptors: List<Interceptor>
): DkNetworkingEnvironment {
    override val environment: Environment
        get() = defaultEnvironment

    override val interceptors get() = _interceptors

    /**
     * Builds a new list of all 21 domain parameters on every read. Its order differs a little from
     * the constructor's: fanatic and prePacks come before dkStatic, and livestreaming comes before
     * sherpa.
     */
    override val baseDomains get() = listOf(baseDomain, apiBaseDomain, scoutBaseDomain, blitzBaseDomain,
        dugoutBaseDomain, wagerBaseDomain, fanaticBaseDomain, prePacksBaseDomain, dkStaticBaseDomain,
        schraderBaseDomain, sportsContentDomain, blurbsBaseDomain, clankBaseDomain, imgStreamBaseApiDomain,
        bonusManagementBaseDomain, betRadarStreamingBaseDomain, sportRadarAVHostBaseDomain,
        betSuggestionBaseDomain,
        livestreamingBaseDomain,
        sherpaBaseDomain, shelbyBaseDomain)

    /**
     * Each read creates a new factory instance.
     */
    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()

    /**
     * Each read creates a new factory, and every one wraps the same injected Gson, so its settings
     * govern conversion of all bodies.
     */
    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)

    /**
     * Evaluated once at construction, so it captures the default CookieHandler installed at that
     * moment; one installed later is not picked up here.
     */
    override val cookieJar: CookieJar = JavaNetCookieJar(CookieHandler.getDefault())

    // A new cache instance is built on every access
    override val cache: Cache?
        get() = createCache()

    /**
     * No custom resolver is supplied.
     */
    override val dns: Dns? = null

    override val userAgent: String = userAgent

    private fun createCache(): Cache? =
        try {
            val cacheDirectory = File(context.cacheDir, "http")
            // The mkdir result is ignored; the isDirectory check below catches both a failed
            // create and an existing plain file named http.
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }
            if (cacheDirectory.isDirectory)
                // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB size limit.
                Cache(cacheDirectory, (10 * 1024 * 1024).toLong())
            else
                null
        } catch (ioE: IOException) {
            // An IOException yields null, so the caller gets no disk cache instead of an
            // exception.
            null
        }
}
