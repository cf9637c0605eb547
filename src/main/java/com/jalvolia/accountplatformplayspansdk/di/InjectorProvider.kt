/*
 * Holds the one SDK component set at startup; reading instance before setInjector has run throws
 * IllegalStateException.
 */
package com.jalvolia.accountplatformplayspansdk.di

internal object InjectorProvider {
    private var injectorInstance: SdkComponent? = null

    val instance: SdkComponent
        get() = injectorInstance ?: throw IllegalStateException("SDK must be initialized before usage")

    fun setInjector(injector: SdkComponent) {
        injectorInstance = injector
    }
}
