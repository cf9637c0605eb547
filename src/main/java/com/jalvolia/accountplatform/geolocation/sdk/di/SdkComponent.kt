/*
 * Singleton-scoped Dagger component assembling the network, scheduler and manager modules. Its
 * builder binds the Application and the two caller-supplied providers as instances that modules
 * can inject directly, and build fails if any of the three is left unset.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagProvider
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@[Singleton Component(modules = [NetworkModule::class, SchedulerModule::class, ManagerModule::class])]
interface SdkComponent {
    fun inject(coordinator: APGeolocationCoordinator)

    @Component.Builder
    interface Builder {
        @[BindsInstance]
        fun application(application: Application): Builder

        @[BindsInstance]
        fun authDataProvider(authDataProvider: AuthDataProvider): Builder

        @[BindsInstance]
        fun geoFeatureFlagProvider(geoFeatureFlagProvider: GeoFeatureFlagProvider): Builder

        /**
         * Builds an instance of [SdkComponent].
         */
        fun build(): SdkComponent
    }
}
