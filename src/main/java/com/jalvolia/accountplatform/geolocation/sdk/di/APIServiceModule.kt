/*
 * Supplies two APGeolocationAPIService bindings that are told apart only by qualifier: one built
 * by ServiceFactory from the injected networking client and base domain, and one
 * MockAPGeolocationAPIService with no dependencies. GeolocationModule includes this module, and
 * its trump repository asks for the default one.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import com.jalvolia.networking.helpers.ServiceFactory

import com.jalvolia.accountplatform.geolocation.sdk.mocks.MockAPGeolocationAPIService
import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import dagger.Module
import dagger.Provides

@Module
internal class APIServiceModule {

    @DefaultAPIService
    @Provides
    @JvmName("providesGeoAPIService\$account_platform_geolocation_sdk_release")
    internal fun providesGeoAPIService(
        client: DkNetworking,
        baseDomain: BaseDomain
    ): APGeolocationAPIService {
        // Builds the API service against the given base domain through the networking client
        return ServiceFactory.create(
            client,
            "client",
            baseDomain,
            "baseDomain",
            baseDomain,
            APGeolocationAPIService::class.java
        ) as APGeolocationAPIService
    }

    @MockAPIService
    @Provides
    @JvmName("providesMockGeoAPIService\$account_platform_geolocation_sdk_release")
    internal fun providesMockGeoAPIService(
    ): APGeolocationAPIService {
        return MockAPGeolocationAPIService()
    }
}
