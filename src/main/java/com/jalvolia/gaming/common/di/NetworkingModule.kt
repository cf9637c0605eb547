/*
 * Defines the base domains the networking layer talks to and the services created on them. Each
 * domain maps the PROD, PREPROD and TEST environments to hosts from the brand config, plus shared
 * header and query-param suppliers. DkNetworking.createService then binds MinAppService and
 * OmnomService to a chosen domain. The top-level getUserAgent functions build the User-Agent
 * header from app config state.
 */
package com.jalvolia.gaming.common.di

import com.jalvolia.app.Operator
import com.jalvolia.gaming.common.minapp.api.service.MinAppService
import com.jalvolia.gaming.common.utils.Environments
import com.jalvolia.gaming.common.utils.SubDomain
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue
import com.jalvolia.tracking.api.service.OmnomService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.jalvolia.app.Environment as AppEnvironment

@InstallIn(SingletonComponent::class)
@Module
internal object NetworkingModule {

    @Singleton
    @Provides
    fun providesMinAppService(
        networking: DkNetworking,
        sbBaseDomain: BaseDomain,
        csBaseDomain: BaseDomain,
        brandConfig: IBrandConfig
    ): MinAppService {
        // Only the GoldenNugget operator sends MinAppService to csBaseDomain; every other operator
        // gets sbBaseDomain.
        val useCsDomain = brandConfig.operator == Operator.GoldenNugget
        val domain = if (useCsDomain) csBaseDomain else sbBaseDomain
        return networking.createService(
            domain,
            MinAppService::class.java
        )
    }

    @Singleton
    @Provides
    fun providesOmnomService(
        networking: DkNetworking,
        apiBaseDomain: BaseDomain
    ): OmnomService {
        return networking.createService(apiBaseDomain,
            OmnomService::class.java)
    }

    @Singleton
    @Provides
    fun providesApiDomain(
        brandConfig: IBrandConfig,
        appConfigManager: AppConfigManager,
    ): BaseDomain {
        // Values are lambdas, so brandConfig.getDomain runs only when a host is requested, not
        // when this provider runs.
        val urls: Map<Environment, () -> String> = mapOf(
            Environments.PROD to { brandConfig.getDomain(SubDomain.API.value, AppEnvironment.PROD) },
            Environments.PREPROD to { brandConfig.getDomain(SubDomain.API.value,
                                                            AppEnvironment.PREPROD) },
            Environments.TEST to { brandConfig.getDomain(SubDomain.API.value, AppEnvironment.TEST) }
        )

        // This domain is named "api"; its query params add format=json and its headers add
        // User-Agent, Content-Type and Accept.
        return BaseDomain(
            "api",
            urls,
            getDefaultQueryParams(),
            getDefaultHeaders(appConfigManager)
        )
    }

    @Singleton
    @Provides
    fun providesSportsbookBaseDomain(
        brandConfig: IBrandConfig,
        appConfigManager: AppConfigManager,
    ): BaseDomain {
        val urls: Map<Environment, () -> String> = mapOf(
            Environments.PROD to { brandConfig.getDomain(SubDomain.SPORTSBOOK.value, AppEnvironment.PROD) },
            Environments.PREPROD to { brandConfig.getDomain(SubDomain.SPORTSBOOK.value,
                                                            AppEnvironment.PREPROD) },
            Environments.TEST to { brandConfig.getDomain(SubDomain.SPORTSBOOK.value, AppEnvironment.TEST) }
        )

        // Same setup as the api domain, but hosts come from the SPORTSBOOK subdomain.
        return BaseDomain(
            "sportsbook",
            urls,
            getDefaultQueryParams(),
            getDefaultHeaders(appConfigManager)
        )
    }

    @Singleton
    @Provides
    fun providesSecureBaseDomains(
        brandConfig: IBrandConfig,
        appConfigManager: AppConfigManager,
    ): BaseDomain {
        val urls: Map<Environment, () -> String> = mapOf(
            Environments.PROD to { brandConfig.getDomain(SubDomain.SECURE.value, AppEnvironment.PROD) },
            Environments.PREPROD to { brandConfig.getDomain(SubDomain.SECURE.value,
                                                            AppEnvironment.PREPROD) },
            Environments.TEST to { brandConfig.getDomain(SubDomain.SECURE.value, AppEnvironment.TEST) }
        )

        // Passes no query-param supplier, so unlike the api and sportsbook domains this module
        // adds no format=json here; only the default headers are set.
        return BaseDomain(
            "secure",
            urls,
            defaultHeaders = getDefaultHeaders(appConfigManager)
        )
    }

    /**
     * The returned lambda ignores its domain and environment arguments and rebuilds the list on
     * each call, so User-Agent reflects the app config state at that moment.
     */
    private fun getDefaultHeaders(
        appConfigManager: AppConfigManager
    ): (BaseDomain, Environment) -> List<NamedValue> = { _, _ ->
        listOf(
            NamedValue("User-Agent", getUserAgent(appConfigManager = appConfigManager)),
            NamedValue("Content-Type", "application/json;charset=utf-8"),
            NamedValue("Accept", "application/json")
        )
    }

    /**
     * Same single format=json pair for every domain and environment.
     */
    private fun getDefaultQueryParams(): (BaseDomain, Environment) -> List<NamedValue> = { _, _ ->
        listOf(
            NamedValue("format", "json")
        )
    }
}

/**
 * Casts the current state to AppConfigState, throwing ClassCastException for any other type, and
 * uses its deeplinkHost as the app code.
 */
fun getUserAgent(appConfigManager: AppConfigManager) = with(
    appConfigManager.stateFlow.value as AppConfigState
) {
    getUserAgent(deeplinkHost, appInfo.versionName)
}

/**
 * For appCode "app", version "4.2.0" and http.agent "Dalvik/2.1.0" this yields "app/4.2.0
 * Dalvik/2.1.0"; if the property is unset the template inserts the text null.
 */
fun getUserAgent(
    appCode: String,
    version: String
) = "$appCode/$version ${System.getProperty("http.agent")}"
