/*
 * Declares the Dagger graph for the SDK. The Builder receives each externally created object
 * through @BindsInstance, PlayspanModule derives clients and repositories from them, and inject
 * fills PlayspanManager's injected members. SdkInjector builds this graph once and stores it in
 * InjectorProvider for later lookup.
 */
package com.jalvolia.accountplatformplayspansdk.di

import android.app.Application

import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager
import com.jalvolia.tracking.TrackingManager

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Component(
    modules = [
        PlayspanModule::class,
    ]
)
@Singleton
internal interface SdkComponent {

    fun inject(playspanManager: PlayspanManager)

    /**
     * Dagger's generated builder throws IllegalStateException from build if any of these setters
     * was not called, so every one must be set, as SdkInjector does.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setApplication(application: Application): Builder

        // This flow, together with the site-experience and config flows, is consumed by
        // ApiConfigurationManager in PlayspanModule.
        @BindsInstance
        fun setEnvironmentFlow(
            environmentFlow: StateFlow<PlayspanEnvironment?>
        ): Builder

        @BindsInstance
        fun setSiteExperienceFlow(siteExperienceFlow: StateFlow<String>): Builder

        @BindsInstance
        fun setAppInfo(appInfo: PlayspanAppInfo): Builder

        @BindsInstance
        fun setDeviceInfo(deviceInfo: PlayspanDeviceInfo): Builder

        @BindsInstance
        fun setTrackingManager(trackingManager: TrackingManager): Builder

        @BindsInstance
        fun setPlayspanUXManager(playspanUXManager: PlayspanUXManager): Builder

        @BindsInstance
        fun setPlayspanConfigFlow(playspanConfigFlow: StateFlow<PlayspanConfig?>): Builder

        @BindsInstance
        fun setUserInteractionFlow(userInteractionFlow: SharedFlow<UserInteractionEvent?>): Builder

        @BindsInstance
        fun setAuthenticationStatusFlow(authenticationStatusFlow: StateFlow<PlayspanAuthenticationStatus?>): Builder

        @BindsInstance
        fun setFinancialManager(financialManager: PlayspanFinancialManager): Builder

        @BindsInstance
        fun setSessionTimerManager(manager: SessionTimerManager): Builder

        @BindsInstance
        fun setActorChannel(channel: Channel<String>): Builder

        fun build(): SdkComponent
    }
}
