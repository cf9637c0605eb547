/*
 * Binds the EnvironmentManager interface to EnvironmentManagerImpl, so Dagger must be able to
 * provide EnvironmentManagerImpl itself.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManagerImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class AbstractNetworkModule {

    @Binds
    abstract fun bindsProvidesEnvironmentManager(
        environmentManagerImpl: EnvironmentManagerImpl
    ): EnvironmentManager
}
