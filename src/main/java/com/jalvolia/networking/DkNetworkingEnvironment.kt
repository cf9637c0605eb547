/*
 * Supplies what DkNetworking reads: the target environment, base domains, user agent, optional
 * Retrofit factories, cookie jar, cache, DNS, and interceptors appended after the built-in ones.
 */
package com.jalvolia.networking

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

interface DkNetworkingEnvironment {
    val environment: Environment
    val baseDomains: List<BaseDomain>
    val userAgent: String

    val converterFactory: Converter.Factory?
    val callAdapterFactory: CallAdapter.Factory?

    val cookieJar: CookieJar

    val cache: Cache?
    val dns: Dns?

    val interceptors: List<Interceptor>
}
