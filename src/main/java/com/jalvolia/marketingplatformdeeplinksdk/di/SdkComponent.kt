/*
 * Declares the Dagger graph for the SDK: ten builder setters inject caller-supplied values,
 * MarketingPlatformDeeplinkModule turns them into use cases, a repository and a daemon, and two
 * accessors hand DeeplinkManager and DeeplinkSingularConfig to callers.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di

import android.app.Application
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkHandler
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkManager
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.tracking.TrackingManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Component(modules = [MarketingPlatformDeeplinkModule::class])
@Singleton
internal interface SdkComponent {

    // region Dependencies

    fun deeplinkManager(): DeeplinkManager

    fun deeplinkSingularConfig(): DeeplinkSingularConfig

    // endregion

    // region Builder
    @Component.Builder
    interface Builder {

        /**
         * Dagger's builder throws IllegalStateException here if any of the setters below was not
         * called, since none of the bound types is nullable.
         */
        fun build(): SdkComponent

        @BindsInstance
        fun setTrackingManager(trackingManager: TrackingManager): Builder

        @BindsInstance
        fun setSingularConfig(deeplinkSingularConfig: DeeplinkSingularConfig): Builder

        /**
         * This StateFlow reaches both the Olympia repository and the daemon through the module.
         */
        @BindsInstance
        fun setSingularAuthEventFlow(deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>): Builder

        @BindsInstance
        fun setSingularDeeplinkManager(deeplinkHandler: DeeplinkHandler): Builder

        @BindsInstance
        fun setApplication(application: Application): Builder

        @BindsInstance
        fun setAppInfo(appInfo: AppInfo): Builder

        @BindsInstance
        fun setDeviceInfo(deviceInfo: DeviceInfo): Builder

        @BindsInstance
        fun setEnvironmentFlow(environmentFlow: StateFlow<Environment>): Builder

        @BindsInstance
        fun setFirebaseLogger(firebaseLogger: FirebaseLogger): Builder

        @BindsInstance
        fun setAttributionConfig(attributionConfig: AttributionConfig): Builder
    }
    // endregion
}
