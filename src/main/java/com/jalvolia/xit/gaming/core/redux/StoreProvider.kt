package com.jalvolia.xit.gaming.core.redux

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.core.redux.util.map

import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Provides a full subtree with [Store] instances that can be used to share state between two or
 * more different component hierarchies in a convenient way.
 *
 * e.g.
 * MultiStoreProvider(KeyedStore(STORE_KEY, store)) {
 *     // Content.
 * }
 *
 * Ensure the parent is ready before displaying content otherwise identical stores may be created.
 * e.g.
 * // Parent is ready here.
 * val fooState by foo.state.subscribeAsState()
 * when (fooState) {
 *     is Foo.Authenticated -> {
 *         MultiStoreProvider(KeyedStore(MY_STORE, store)) {
 *             /*
 *              * The store can be retrieved with MY_STORE further down the tree.
 *              */
 *         }
 *     }
 * }
 *
 * Works best with immutable data classes and sealed classes. When using sealed types it may be
 * More intuitive to create abstractions around the [rememberSelectedState] methods for readability.
 *
 * @param keyedStores Varargs holding instances of [KeyedStore]. Each [KeyedStore] provides a store
 * instance to be used with the given composition local from that [KeyedStore]
 * @param content The children of the Provider.
 */
@Composable
public fun MultiStoreProvider(
    vararg keyedStores: KeyedStore<*>,
    content: @Composable () -> Unit
) {
    // Every keyed store is provided in one call; with no stores, content runs under the existing
    // providers.
    CompositionLocalProvider(
        *keyedStores
            .map { keyedStore ->
                keyedStore.provider
            }
            .toTypedArray()
    ) {
        content()
    }
}

/**
 * If you have a synchronous shared store that does not require a parent to become ready first
 * you can use this method for convenience.
 *
 * e.g.
 * StoreProvider(serialKey, store) {
 *     // Content.
 * }
 *
 *
 * @param key An instance of a [ProvidableCompositionLocal] to be used to access the store.
 * @param store An instance of the [Store] class to be made available down the Composition Tree.
 * @param content The children inside the provider.
 */
@Composable
public fun <State> StoreProvider(
    key: ProvidableCompositionLocal<Store<State>>,
    store: Store<State>,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        key.provides(store)
    ) {
        content()
    }
}

/**
 * Creates a unique CompositionLocal that holds a Store<State> for the provided State type.
 *
 * Wrap your UI with [StoreProvider] using the returned key.
 */
public fun <State> createStoreKey(): ProvidableCompositionLocal<Store<State>> {
    // The default throws, so reading this key with no provider above it fails with this message.
    // Each call returns a distinct key.
    return compositionLocalOf { error("No store for the given State type exists") }
}

/**
 * Retrieves the dispatch function from the provided [ProvidableCompositionLocal] containing a store
 *
 * @param key The key to denote which store provider to be used.
 */
@Composable
public fun <State> rememberDispatch(
    key: ProvidableCompositionLocal<Store<State>>,
): (Action) -> Unit {
    // Reads whichever store is provided now, so a different store provided later yields its
    // dispatch on recomposition.
    val store = rememberStore(key)
    return store.dispatch
}

/**
 * Retrieves the current state from the provided [ProvidableCompositionLocal] containing a State
 * value controlled by said [ProvidableCompositionLocal].
 *
 * @param S The type of the state managed by the store.
 * @param T The type the state is transformed into.
 * @param key The key to denote which store provider to be used.
 * @param transformState A lambda function to transform the store's state into a desired type.
 * @param coroutineScope The coroutineScope responsible for collecting the StateFlow
 */
@Composable
public fun <S : Any, T> rememberSelectedState(
    key: ProvidableCompositionLocal<Store<S>>,
    transformState: (S) -> T,
    coroutineScope: CoroutineScope
): State<T> {
    val store = rememberStore(key)
    // Keyed on store and transformState, so a lambda that is not equal across recompositions
    // rebuilds the mapped flow each time. coroutineScope is not a key, so a new scope is ignored.
    val newFlow = remember(store, transformState) {
        store.stateFlow.map(coroutineScope, transformState)
    }
    // Collects only while the lifecycle is at least STARTED.
    return newFlow.collectAsStateWithLifecycle()
}

/**
 * Retrieves the current state from the provided [ProvidableCompositionLocal] containing a State
 * value controlled by said [ProvidableCompositionLocal]
 *
 * @param S The type of the state managed by the store.
 * @param key The key to denote which store provider to be used.
 */
@Composable
public fun <S : Any> rememberState(
    key: ProvidableCompositionLocal<Store<S>>,
): State<S> {
    val store = rememberStore(key)
    // Collects only while the lifecycle is at least STARTED.
    return store.stateFlow.collectAsStateWithLifecycle()
}

/**
 * Retrieves the store from the provided [ProvidableCompositionLocal].
 *
 * @param key The key to denote which store provider to be used.
 */
@Composable
public fun <State> rememberStore(
    key: ProvidableCompositionLocal<Store<State>>,
): Store<State> {
    // Reads the nearest provider of key above this point; with none, the key's default runs, which
    // throws for keys from createStoreKey.
    return key.current
}
