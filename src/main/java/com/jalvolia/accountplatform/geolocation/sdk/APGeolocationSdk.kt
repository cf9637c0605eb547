package com.jalvolia.accountplatform.geolocation.sdk

import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagProvider
import com.jalvolia.accountplatform.geolocation.sdk.di.SdkInjector

/**
 * Geolocation SDK entry point.
 *
 * Initialize this SDK through [APGeolocationSdk.initialize] to perform checks on a user's current location.
 * This is done by executing the following method in your Application onCreate():
 *
 * ```
 * APGeolocationSdk.initialize(
 *     application = this,
 *     authDataProvider = <your implementation of AuthDataProvider>,
 *     geoFeatureFlagProvider = <your implementation of GeoFeatureFlagProvider>
 * )
 * ```
 */
public object APGeolocationSdk {
    /**
     * This must run before the SDK is used. Each call builds a new SdkInjector from the given
     * providers.
     */
    public fun initialize(
        application: Application,
        authDataProvider: AuthDataProvider,
        geoFeatureFlagProvider: GeoFeatureFlagProvider
    ) {
        // This is built only for the effects of its constructor. The instance is neither stored
        // nor returned here.
        SdkInjector(
            application = application,
            authDataProvider = authDataProvider,
            geoFeatureFlagProvider = geoFeatureFlagProvider
        )
    }
}
