package com.jalvolia.marketingplatformsdk.di

/**
 * This lets us maintain a globally-accessible instance of our [SdkComponent].
 * It is used for globally-accessible Dagger instantiation of [androidx.lifecycle.ViewModel]s.
 */
internal object InjectorProvider {
    private var injectorInstance: SdkComponent? = null

    /**
     * Each call replaces the held component. Instances already resolved from the earlier component
     * keep their old graph.
     */
    fun setInjector(injector: SdkComponent) {
        injectorInstance = injector
    }

    fun getInstance(): SdkComponent {
            // Fails fast with IllegalStateException rather than returning null.
            return injectorInstance ?: error("SDK must be initialized before usage")
        }
}
