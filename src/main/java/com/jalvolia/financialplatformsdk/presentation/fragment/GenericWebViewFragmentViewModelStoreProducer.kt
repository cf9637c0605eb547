/*
 * Returns the lazily resolved owner's ViewModelStore; the first invoke triggers that resolution if
 * nothing has done so yet.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GenericWebViewFragmentViewModelStoreProducer(
    @JvmField
    val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() : ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
