package com.jalvolia.marketingplatformsdk.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * We implement [ViewModelProvider.Factory] so that we may override the [create] behavior to inject via dagger.
 */
internal abstract class DaggerAssistedViewModelFactory<T : ViewModel> : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the global component is used. This throws
        // IllegalStateException if InjectorProvider.setInjector has not been called yet.
        return create(
            sdkComponent = InjectorProvider.getInstance(),
        ) as T
    }

    /**
     * Here we have the namesake `create()` function to use as our easily-called method when we use Dagger's bindings.
     * @param sdkComponent The globally held [SdkComponent] the view model is created from
     * @return Managed [ViewModel] implementation
     */
    abstract fun create(
        sdkComponent: SdkComponent
    ): T
}
