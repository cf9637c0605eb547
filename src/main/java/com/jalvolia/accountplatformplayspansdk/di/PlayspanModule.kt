/*
 * Supplies the SDK's network and repository singletons from objects bound in the component
 * builder. The environment, config and site-experience flows feed one ApiConfigurationManager,
 * which both API clients share together with app info, device info and tracking. The Encore client
 * backs the financial repository alongside the financial manager. The Playspan client, the only
 * one given the actor channel, backs PlayspanRepository. The cookie jar is built over the platform
 * cookie store.
 */
package com.jalvolia.accountplatformplayspansdk.di

import android.webkit.CookieManager

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager
import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.data.repository.DefaultFinancialRepository
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.TrackingManager

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.StateFlow

@Module
internal class PlayspanModule {

    @Singleton
    @Provides
    fun provideApiConfigurationManager(
        environmentFlow: StateFlow<PlayspanEnvironment?>,
        playspanConfigFlow: StateFlow<PlayspanConfig?>,
        siteExperienceFlow: StateFlow<String>
    ): ApiConfigurationManager {
        // The same Dispatchers.IO is also passed as dispatcher to both API clients below.
        return ApiConfigurationManager(
            environmentFlow,
            playspanConfigFlow,
            siteExperienceFlow,
            Dispatchers.IO
        )
    }

    @Singleton
    @Provides
    fun provideAuthFlowBinding(
        authFlow: StateFlow<PlayspanAuthenticationStatus?>
    ): StateFlow<PlayspanAuthenticationStatus?> {
        return authFlow
    }

    /**
     * Built on the app-wide WebView cookie store that CookieManager.getInstance returns, rather
     * than on a store of its own.
     */
    @Singleton
    @Provides
    fun provideCookieJar(): DkMobileBaseCookieJar {
        return DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
    }

    /**
     * Because ApiConfigurationManager is a singleton, this client and PlayspanApiClient get the
     * same instance and the same flows behind it.
     */
    @Singleton
    @Provides
    fun provideEncoreApiClient(
        appInfo: PlayspanAppInfo,
        deviceInfo: PlayspanDeviceInfo,
        apiConfigurationManager: ApiConfigurationManager,
        trackingManager: TrackingManager
    ): EncoreApiClient {
        return EncoreApiClient(
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            apiConfigurationManager = apiConfigurationManager,
            trackingManager = trackingManager,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Anything asking for the FinancialRepository interface gets DefaultFinancialRepository. The
     * financial manager passed in is the exact object handed to the component builder, not a new
     * one.
     */
    @Singleton
    @Provides
    fun provideFinancialRepository(
        client: EncoreApiClient,
        financialManager: PlayspanFinancialManager
    ): FinancialRepository {
        return DefaultFinancialRepository(client, financialManager)
    }

    /**
     * The actor channel is the instance bound in the builder, so whoever created that channel
     * shares it with this client.
     */
    @Singleton
    @Provides
    fun providePlayspanApiClient(
        appInfo: PlayspanAppInfo,
        deviceInfo: PlayspanDeviceInfo,
        apiConfigurationManager: ApiConfigurationManager,
        trackingManager: TrackingManager,
        actorChannel: Channel<String>
    ): PlayspanApiClient {
        return PlayspanApiClient(
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            apiConfigurationManager = apiConfigurationManager,
            trackingManager = trackingManager,
            actorChannel = actorChannel,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Singleton-scoped, so every injection point sees one repository over the one
     * PlayspanApiClient.
     */
    @Singleton
    @Provides
    fun providePlayspanRepository(
        apiClient: PlayspanApiClient
    ): PlayspanRepository {
        return PlayspanRepository(apiClient)
    }
}
