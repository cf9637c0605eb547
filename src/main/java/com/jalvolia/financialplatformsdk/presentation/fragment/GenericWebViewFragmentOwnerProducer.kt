/*
 * Forwards to the wrapped producer on every call, so each invoke yields whatever owner that
 * producer returns.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class GenericWebViewFragmentOwnerProducer(
    @JvmField
    val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke() : ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
