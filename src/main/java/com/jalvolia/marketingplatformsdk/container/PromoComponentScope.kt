package com.jalvolia.marketingplatformsdk.container

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Describes the scoping of any single promo component compositions held within components.
 */
sealed class PromoComponentScope {

    /**
     * Default [PromoComponentScope].
     */
    object Default : PromoComponentScope()

    /**
     * A [PromoComponentScope] that allows components to delegate the lifecycle of their internals
     * with that of an externally provided view model store.
     *
     * @property viewModelStoreOwner The view model store that contains the shared instances for the
     * components that utilize it. This will form the boundary of the scope.
     */
    data class Inherited(internal val viewModelStoreOwner: ViewModelStoreOwner) : PromoComponentScope()
}
