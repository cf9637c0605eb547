/*
 * Supplies app-wide singletons to Hilt's SingletonComponent: the operator read from the brand
 * config, the GeoAppManager object, a new HTTP event coordinator, and a pusher client built from
 * the current app config state.
 */
package com.jalvolia.gaming.common.di

import com.jalvolia.app.Operator
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.networking.HttpEventCoordinator
import com.jalvolia.pubsub.clients.SimplePusherClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal object GamingModule {

    @Singleton
    @Provides
    fun providesOperator(brandConfig: IBrandConfig): Operator {
        return brandConfig.operator
    }

    @Singleton
    @Provides
    fun providesGeoAppManager(): GeoAppManager {
        // Hands over the GeoAppManager object itself, so no new instance is built here.
        return GeoAppManager
    }

    @Singleton
    @Provides
    fun providesHttpEventCoordinator(): HttpEventCoordinator {
        return HttpEventCoordinator()
    }

    @Singleton
    @Provides
    fun providesSimplePusherClient(appConfigManager: AppConfigManager):
            SimplePusherClient {
        // Config is read once, at first injection; as a singleton the client keeps those
        // credentials, and a state value that isn't AppConfigState throws ClassCastException.
        val pusherInfo = (appConfigManager.stateFlow.value as AppConfigState).pusherInfo

        return SimplePusherClient(
            pusherInfo.apiKey,
            pusherInfo.clusterId
        )
    }
}
