/*
 * Keeps one SdkComponent for the whole process. setInjector must run before instance is read, or
 * reading throws SdkNotInitializedError; calling it again replaces the component.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError

internal object InjectorProvider {
    private var injectorInstance: SdkComponent? = null

    val instance: SdkComponent
        get() = injectorInstance
            ?: throw GeolocationError.SdkNotInitializedError("Sdk must be initialized using APGeolocationSdk.initialize method")

    fun setInjector(injector: SdkComponent) {
        injectorInstance = injector
    }
}
