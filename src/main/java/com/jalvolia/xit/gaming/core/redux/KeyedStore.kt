package com.jalvolia.xit.gaming.core.redux

import com.jalvolia.redux.Store

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

/**
 * CompositionLocals cannot be keyed by default, but you often need multiple stores for isolation
 * or user scopes. This data class provides the wrapping class to allow the Providers to be used
 * in the [MultiStoreProvider] composable to help enable multiple stores of the same type to exist
 * together without colliding.
 *
 * @property key The composition local the store is provided under.
 * @property store The store mapped to [key].
 */
public data class KeyedStore<State>(
    public val key: ProvidableCompositionLocal<Store<State>>,
    public val store: Store<*>
) {

    /**
     * Unchecked because of erasure: a store whose state type differs from the key's fails only
     * when its state is later used as State.
     */
    @Suppress("UNCHECKED_CAST")
    public val provider: ProvidedValue<Store<State>> =
        key.provides(store as Store<State>)
}
