/*
 * Supplies the CreationExtras used to build a view model, preferring a caller's producer and
 * otherwise falling back to the owner's defaults.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GenericWebViewFragmentCreationExtrasProducer(
    @JvmField
    val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke() : CreationExtras {
        // A null producer, or a producer that returns null, falls through to the owner's extras.
        if (this.extrasProducer != null) {
            val extras: CreationExtras? = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is resolved here only when no producer extras were found.
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        val creationExtras = if (hasDefaultViewModelProviderFactory != null) {
            hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory yields empty extras rather than an error.
            CreationExtras.Empty
        }
        return creationExtras
    }
}
