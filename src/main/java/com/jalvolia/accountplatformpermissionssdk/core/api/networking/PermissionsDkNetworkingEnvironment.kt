/*
 * Supplies the networking library with the settings for the permissions service: one base domain,
 * the environment chosen from the SDK environment, a cookie jar backed by the WebView cookie
 * manager, Gson JSON conversion, NetworkResult call adapting, the given user agent and an on-disk
 * HTTP cache. Most properties are getters, so each read builds a new object, and a new Cache is
 * created on every read of cache.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api.networking

import android.content.Context
import android.webkit.CookieManager
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.GsonBuilder
import java.io.File
import java.io.IOException
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class PermissionsDkNetworkingEnvironment(
    private val context: Context,
    private val permissionsDomain: BaseDomain,
    private val _environment: PermissionsEnvironment,
    private val permissionsNetworkEnvironment: PermissionsNetworkEnvironment,
    private val permissionsUserAgent: String
): DkNetworkingEnvironment {
    /**
     * Only the Environment half of the pair from PermissionsNetworkEnvironment is used here, while
     * PermissionsDomain uses the URL supplier.
     */
    override val environment: Environment
        get() = permissionsNetworkEnvironment(_environment).first

    override val baseDomains: List<BaseDomain>
        get() = listOf(permissionsDomain)

    override val cookieJar: CookieJar
        get() {
            val webKitCookieManager = CookieManager.getInstance()
            return DkMobileBaseCookieJar.getInstance(webKitCookieManager)
        }
    override val cache: Cache?
        get() = createCache()
    override val converterFactory: Converter.Factory
        get() = GsonConverterFactory.create(gson)
    override val callAdapterFactory: CallAdapter.Factory
        get() = NetworkResultAdapterFactory()
    override val userAgent: String
        get() = permissionsUserAgent
    override val interceptors: List<Interceptor>
        get() = emptyList()
    override val dns: Dns?
        get() = null

    private val gson = GsonBuilder().create()

    private fun createCache(): Cache? {
        // This is 10 MB times 1,048,576 bytes, which gives a 10,485,760-byte limit.
        val cacheSize: Long = CASH_SIZE_IN_MB * BYTES_IN_MB
        val cacheDir = try {
            File(context.cacheDir, "http")
        } catch (e: NullPointerException) {
            DkLog.w(TAG, "unable to find cache directory", e)
            return null
        }
        val cache: Cache? = try {
            if (!cacheDir.exists()) {
                cacheDir.mkdir()
            }
            // If mkdir failed, or a plain file already has that name, this test yields null
            // instead of a cache.
            if (cacheDir.isDirectory) {
                Cache(cacheDir, cacheSize)
            } else {
                null
            }
        } catch (e: IOException) {
            DkLog.w(TAG, "error creating cache", e)
            null
        }
        return cache
    }
}
