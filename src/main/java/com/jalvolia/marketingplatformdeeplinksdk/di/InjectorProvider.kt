/*
 * Holds the one SdkComponent stored by SdkInjector and throws IllegalStateException if it is read
 * before being set.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di

internal object InjectorProvider {
    private var injectorInstance: SdkComponent? = null
    fun getInstance(): SdkComponent {
        return injectorInstance
            ?: throw IllegalStateException("SDK must be initialized before usage")
    }

    fun setInjector(injector: SdkComponent){
        injectorInstance = injector
    }
}
