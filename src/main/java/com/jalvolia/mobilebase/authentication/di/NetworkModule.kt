/*
 * Supplies RefreshIdentityService by having ServiceFactory build it over the DkNetworking client
 * and the injected BaseDomain.
 */
package com.jalvolia.mobilebase.authentication.di

import com.jalvolia.networking.helpers.ServiceFactory
import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import dagger.Module
import dagger.Provides

@Module
class NetworkModule {

    /**
     * The same baseDomain is passed twice, each after its own label, and the factory's result is
     * cast to the service type.
     */
    @Provides
    fun providesRefreshCredentialsService(
        client: DkNetworking,
        baseDomain: BaseDomain
    ): RefreshIdentityService = ServiceFactory.create(
        client,
        "client",
        baseDomain,
        "baseDomain",
        baseDomain,
        RefreshIdentityService::class.java
    ) as RefreshIdentityService
}
