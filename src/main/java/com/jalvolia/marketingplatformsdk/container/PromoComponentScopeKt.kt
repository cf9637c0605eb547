@file:JvmName("PromoComponentScopeKt")

package com.jalvolia.marketingplatformsdk.container

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Returns a [PromoComponentScope.Inherited] based on an external view model store.
 *
 * @return A [PromoComponentScope.Inherited] from the provided view model store.
 *
 * @throws IllegalStateException Thrown when there is no view model store provided to the internal
 * CompositionLocal in this scope.
 */
@Composable
fun rememberPromoComponentInheritedScope(): PromoComponentScope.Inherited {
    val owner = LocalViewModelStoreOwner.current
    // Keyed on owner, so recompositions reuse the same Inherited instance until
    // LocalViewModelStoreOwner provides a different owner.
    return remember(owner) {
        // A null owner throws IllegalStateException on the first composition where none is
        // provided.
        check(owner != null) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        PromoComponentScope.Inherited(owner)
    }
}
