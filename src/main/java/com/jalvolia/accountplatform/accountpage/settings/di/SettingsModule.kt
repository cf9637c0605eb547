/*
 * Provides the two settings middlewares, one shared instance of each per SettingsScope. Only the
 * tracking middleware depends on the graph, for its TrackingManager.
 */
package com.jalvolia.accountplatform.accountpage.settings.di

import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.TrackSettingsMiddleware
import com.jalvolia.tracking.TrackingManager
import dagger.Module
import dagger.Provides

@Module
class SettingsModule {
    @Provides
    @SettingsScope
    fun provideLocalStorageSettingsMiddleware(): LocalStorageSettingsMiddleware {
        return LocalStorageSettingsMiddleware()
    }

    @Provides
    @SettingsScope
    fun provideTrackSettingsMiddleware(
        trackingManager: TrackingManager,
    ): TrackSettingsMiddleware {
        return TrackSettingsMiddleware(trackingManager)
    }
}
