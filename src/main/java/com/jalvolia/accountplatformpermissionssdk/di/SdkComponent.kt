/*
 * Declares the Dagger graph that combines BindingModule and PermissionsModule. Every runtime input
 * enters as a bound instance through Builder, and build() produces the graph. The two inject
 * methods fill the @Inject members of PermissionsManager and GenericWebViewModel from that graph.
 * Because the component is @Singleton, the singleton providers yield one shared instance per built
 * component.
 */
package com.jalvolia.accountplatformpermissionssdk.di

import android.app.Application

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewModel
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.tracking.TrackingManager

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.StateFlow

/**
 * Dependency injection component provided by Dagger 2.
 */
@Singleton
@Component(modules = [BindingModule::class, PermissionsModule::class])
internal interface SdkComponent {

    /**
     * Consumers reach this through InjectorProvider.getInstance, so it only works after
     * SdkInjector has published a component.
     */
    fun injectPermissionsManager(permissionsManager: PermissionsManager)

    /**
     * This fills the view model's injected members from the same graph that PermissionsManager
     * uses.
     */
    fun injectGenericWebViewModel(genericWebViewModel: GenericWebViewModel)

    /**
     * Each setter binds its argument directly as a graph instance. Under Dagger's builder
     * contract, build() fails if a required non-null instance was never set.
     */
    @Component.Builder
    interface Builder {

        fun build(): SdkComponent

        @BindsInstance
        fun setApplication(application: Application): Builder

        @BindsInstance
        fun setActivity(activity: ComponentActivity): Builder

        // The qualifier strings here are the keys that PermissionsModule's @Named parameters look
        // up.
        @BindsInstance
        @Named("PermissionEnvironmentFlow")
        fun setEnvironment(environment: StateFlow<PermissionsEnvironment>): Builder

        @BindsInstance
        @Named("SiteExperienceFlow")
        fun setSiteExperience(siteExperience: StateFlow<String>): Builder

        @BindsInstance
        fun setAppInfo(appInfo: PermissionsAppInfo): Builder

        @BindsInstance
        fun setDeviceInfo(deviceInfo: PermissionsDeviceInfo): Builder

        @BindsInstance
        fun setPermissionConfiguration(permissionConfiguration: PermissionConfiguration): Builder

        @BindsInstance
        fun setTrackingManager(trackingManager: TrackingManager): Builder

        // This named flow is the one providesAuthFlowFromBinding re-exposes without a qualifier.
        @BindsInstance
        fun setAuthenticationStatusFlow(@Named("AuthenticationStateFlow") authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>): Builder

        @BindsInstance
        fun setPermissionDKMobileBaseAppHost(permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost): Builder

        // @JvmSuppressWildcards keeps the binding key as Channel<String>, with no wildcard, so
        // injection sites that declare Channel<String> match it.
        @BindsInstance
        fun setActorChannel(@Named("ActorChannel") channel: Channel<@JvmSuppressWildcards String>) : Builder

        // The parameter is nullable, so null can be bound here.
        @BindsInstance
        fun setPermissionsGeolocationManager(permissionsGeolocationManager: PermissionsGeolocationManager?): Builder

        // This lambda reaches PerformCorrectiveActionsUseCase through PermissionsModule.
        @BindsInstance
        fun setOnUserInteractionListener(onUserInteractionListener: () -> Unit) : Builder
    }
}
