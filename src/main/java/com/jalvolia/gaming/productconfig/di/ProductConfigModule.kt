package com.jalvolia.gaming.productconfig.di

import android.content.Context
import com.jalvolia.gaming.productconfig.api.ProductConfigService
import com.jalvolia.gaming.productconfig.provider.ProductConfigCacheStorage
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module that provides the product config components.
 */
@Module
/** Installs this module in the object graph as a Singleton */
@InstallIn(SingletonComponent::class)
object ProductConfigModule {
    /** Creates a [ProductConfigService] to provide product config data. */
    @Provides
    @Singleton
    fun providesProductConfigService(client: DkNetworking, baseDomain: BaseDomain): ProductConfigService =
        client.createService(baseDomain, ProductConfigService::class.java)

    /** Creates the [ProductConfigCacheStorage] that handles all cache writes and reads. */
    @Provides
    @Singleton
    fun providesProductConfigCacheStorage(
        eventTracker: ProductConfigEventTracker,
        @ApplicationContext context: Context
    ): ProductConfigCacheStorage =
        ProductConfigCacheStorage(eventTracker, context.filesDir.absolutePath)

    /** Creates the [ProductConfigEventTracker] that handles all events from product config. */
    @Provides
    @Singleton
    fun providesProductConfigEventTracker(
        trackingCoordinator: TrackingCoordinator,
        siteExperienceProvider: SiteExperienceProvider
    ): ProductConfigEventTracker =
        ProductConfigEventTracker(siteExperienceProvider, trackingCoordinator)
}
