@file:JvmName("StoreProviderKt")

package com.jalvolia.onedk.redux

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Provide store into CompositionLocal
 * Provided store key should be unique for each store type
 */
@Suppress("unused")
@Composable
fun <State> StoreProvider(
    key: ProvidableCompositionLocal<Store<State>>,
    store: Store<State>,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(key provides store, content = content)
}

/**
 * Create unique store key for a given state type
 * This method must be used to create key to provide store into CompositionLocal for a given state type
 */
fun <State> createStoreKey() =
    staticCompositionLocalOf<Store<State>> {
        // The default runs only when no StoreProvider for this key is above the caller, so reading
        // the store there throws. Being static, changing the provided store recomposes the whole
        // subtree.
        error("No store for the given State type exists")
    }

/**
 * Eagerly starts collecting in coroutineScope at once and keeps it until that scope is cancelled.
 * The initial value is mapped from the current value, so the result always has a value.
 */
fun <T, M> StateFlow<T>.map(
    coroutineScope: CoroutineScope,
    mapper: (T) -> M
): StateFlow<M> =
    map {
        mapper(it)
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        mapper(value)
    )

/**
 * Return a dispatch method for a given store key
 * This must be run in a compose function
 */
@Composable
fun <State> rememberDispatch(key: ProvidableCompositionLocal<Store<State>>): (Action) -> Unit {
    return rememberStore(key).dispatch
}

/**
 * Return a Compose State for a given store key
 * This must be run in a compose function
 */
@Composable
fun <S: Any, T: Any?> rememberSelectedState(
    key: ProvidableCompositionLocal<Store<S>>,
    transformState: (S) -> T,
    coroutineScope: CoroutineScope): State<T> {
    // The mapped flow collects in the given scope, so it lives as long as that scope, not the
    // composition.
    val store = rememberStore(key)
    return remember(store, coroutineScope) {
        store.stateFlow.map(coroutineScope, transformState)
    }.collectAsState()
}

/**
 * Return a Compose State for a given store key
 * This must be run in a compose function
 */
@Composable
fun <S : Any> rememberState(key: ProvidableCompositionLocal<Store<S>>): State<S> {
    return rememberStore<S>(key).stateFlow.collectAsState()
}

/**
 * Returns the store for a given store key
 * This must be run in a compose function
 */
@Composable
fun <State> rememberStore(key: ProvidableCompositionLocal<Store<State>>): Store<State> {
    // Throws the key's default error when no matching StoreProvider is above the caller.
    return key.current
}
