/*
 * Lets subclasses build a ViewModel from the SDK component. The framework's create ignores the
 * requested class, fetches the component from InjectorProvider and casts the subclass's result
 * unchecked.
 */
package com.jalvolia.financialplatformsdk.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal abstract class DaggerAssistedViewModelFactory<T : ViewModel> : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val sdkComponent = InjectorProvider.getInstance()
    @Suppress("UNCHECKED_CAST")
    return create(
      sdkComponent = sdkComponent,
    ) as T
  }

  abstract fun create(sdkComponent: SdkComponent): T
}
