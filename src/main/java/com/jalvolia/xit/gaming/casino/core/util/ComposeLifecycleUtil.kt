package com.jalvolia.xit.gaming.casino.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A composable function that observes the Lifecycle of a LifecycleOwner and invokes
 * a callback whenever a Lifecycle.Event occurs.
 *
 * @param onEvent A callback function that gets invoked whenever a Lifecycle.Event occurs.
 *                The callback provides access to the LifecycleOwner and the current Lifecycle.Event.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // The observer below lives until the owner changes. Reading onEvent through this state makes
    // it call the latest lambda without re-registering on every recomposition.
    val eventHandler = rememberUpdatedState(onEvent)
    // Retrieve the LifecycleOwner from the current composition context.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // DisposableEffect is used to register and unregister the observer with
    // respect to the LifecycleOwner's lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        // Retrieve the lifecycle instance associated with the lifecycleOwner.
        val lifecycle = lifecycleOwner.value.lifecycle

        // Create a LifecycleEventObserver that listens for changes in lifecycle state.
        // When a lifecycle event occurs, the eventHandler invokes the onEvent callback
        // with the current lifecycleOwner and lifecycle event.
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        // Add the observer to the lifecycle to start observing events.
        lifecycle.addObserver(observer)

        // When the composition leaves the effect scope,
        // remove the observer to prevent memory leaks.
        onDispose {
            // This removes the observer from the lifecycle captured at registration. When the
            // LifecycleOwner changes, the old owner is released before the new one is observed.
            lifecycle.removeObserver(observer)
        }
    }
}
