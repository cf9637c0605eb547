package com.jalvolia.accountplatform.di

/**
 * InjectorProvider is a utility class that provides access to the SdkComponent instance.
 * This class is used to retrieve the initialized instance of [SdkComponent].
 * Initialization is required before using any SDK functionalities.
 */
internal object InjectorProvider {
    /**
     * setInjector can be called again and replaces the component for all later callers.
     */
    private lateinit var injectorInstance: SdkComponent

    fun setInjector(injector: SdkComponent) {
        injectorInstance = injector
    }

    val isInitialized: Boolean
        get() = ::injectorInstance.isInitialized

    /**
     * Getter for retrieving the initialized SdkComponent.
     * @return The initialized instance of [SdkComponent].
     * @throws IllegalStateException if the SDK is not initialized.
     *
     */
    fun getInstance(): SdkComponent {
        // This fails with a clear IllegalStateException instead of lateinit's generic
        // uninitialized-property error.
        check(isInitialized) { "SDK must be initialized before usage" }
        return injectorInstance
    }
}
