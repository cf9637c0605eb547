/*
 * Supplies the Dagger graph's networking: a singleton DkNetworking built on one API base domain, a
 * Gson converter and a cookie jar backed by the Android CookieManager. The API BaseDomain takes
 * its domains from EnvironmentManager.resolveDomains and attaches the same constant headers and
 * query parameters whatever domain or environment is passed. DkNetworking receives an anonymous
 * DkNetworkingEnvironment whose members are getters, so every read recomputes the value. The
 * environment comes from EnvironmentProvider at that moment, and the cookie jar is fetched by
 * calling provideCookieJar directly rather than through Dagger.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import android.webkit.CookieManager
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentProvider
import com.jalvolia.accountplatform.geolocation.sdk.resolveDomains
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    /**
     * Both arguments are ignored, so every domain and environment gets
     * GeolocationConstants.DEFAULT_HEADERS; the getter hands out a fresh lambda on each read, as
     * does the query-parameter one below.
     */
    private val defaultHeaders: (BaseDomain, Environment) -> List<NamedValue>
        get() = { _, _ ->
            GeolocationConstants.DEFAULT_HEADERS
        }

    private val defaultQueryParams: (BaseDomain, Environment) -> List<NamedValue>
        get() = { _, _ ->
            GeolocationConstants.DEFAULT_QUERY_PARAMS
        }

    @Singleton
    @Provides
    @JvmName("provideCookieJar\$account_platform_geolocation_sdk_release")
    internal fun provideCookieJar(): DkMobileBaseCookieJar {
        // CookieManager is process-wide, so this jar sees the same cookies as WebViews in the app;
        // the singleton scope covers only Dagger injection, since the cookieJar getter below calls
        // this function again.
        val androidCookieJar = CookieManager.getInstance()
        return DkMobileBaseCookieJar.getInstance(androidCookieJar)
    }

    @Provides
    @Named("Api")
    @JvmName("providesApiBaseDomain\$account_platform_geolocation_sdk_release")
    internal fun providesApiBaseDomain(environmentManager: EnvironmentManager): BaseDomain {
        return BaseDomain(
            name = "api",
            domains = environmentManager.resolveDomains(),
            defaultHeaders = defaultHeaders,
            defaultQueryParams = defaultQueryParams,
        )
    }

    @Provides
    @Singleton
    fun providesGson(): Gson = GsonBuilder().create()

    @Singleton
    @Provides
    fun providesEnvironmentProvider(): EnvironmentProvider = EnvironmentProvider()

    @Singleton
    @Provides
    fun providesNetworking(
        gson: Gson,
        @Named("Api") apiBaseDomain: BaseDomain,
        environmentProvider: EnvironmentProvider,
    ): DkNetworking {
        return DkNetworking(environment = object : DkNetworkingEnvironment {
            override val dns: Dns?
                get() = null

            override val baseDomains: List<BaseDomain>
                get() = listOf(apiBaseDomain)

            override val callAdapterFactory: CallAdapter.Factory
                get() = NetworkResultAdapterFactory()

            override val cache: Cache?
                get() = null

            override val converterFactory: Converter.Factory
                get() = GsonConverterFactory.create(gson)

            override val cookieJar: CookieJar
                get() = provideCookieJar()

            override val interceptors: List<Interceptor>
                get() = emptyList()

            // The platform's default agent; when it is unset the getter throws and DkNetworking
            // sends no User-Agent of its own.
            override val userAgent: String
                get() = System.getProperty("http.agent") ?: error("http.agent is not set")

            // Evaluated on each read, returning whatever environment the provider holds at that
            // moment.
            override val environment: Environment
                get() = environmentProvider.environment.asDKNetworkingEnvironment()
        })
    }
}
