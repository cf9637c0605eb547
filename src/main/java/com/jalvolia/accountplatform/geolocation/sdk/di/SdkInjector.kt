/*
 * Builds the SdkComponent from the three supplied objects and registers it with InjectorProvider
 * as a side effect of construction, keeping no reference itself. Each construction builds a
 * separate graph with its own singletons.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagProvider

internal class SdkInjector(
    application: Application,
    authDataProvider: AuthDataProvider,
    geoFeatureFlagProvider: GeoFeatureFlagProvider,
) {
    init {
        DaggerSdkComponent.builder()
            .application(application)
            .authDataProvider(authDataProvider)
            .geoFeatureFlagProvider(geoFeatureFlagProvider)
            .build().also { component ->
                InjectorProvider.setInjector(component)
            }
    }
}
