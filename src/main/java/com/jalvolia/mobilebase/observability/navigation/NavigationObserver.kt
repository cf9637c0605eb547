package com.jalvolia.mobilebase.observability.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController

/*
 * Observer that will map navigation changes and send page track event.
 * Has support to display value in place of keys.
 *
 * Listen to any destination event and replace keys in the route with values. It will match keys
 * found using {} to values found in bundle. The query part of the route is dropped.
 *
 * Skips deeplink intent param.
 *
 * For example a route of /horse-racing/entry/{entryID}?wagerType={wagerType} will become
 * /horse-racing/entry/12345. Any value longer than 50 chars will be
 * reduced in size as such 12345..67890.
 */

@Composable
private fun NavHostController.observer() {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on both lifecycle and controller, so a change to either disposes the old observer and
    // registers a fresh one.
    DisposableEffect(lifecycle, this) {
        val observer = NavigationLifecycleObserver(
            navController = this@observer,
            navListener = NavigationListener()
        )
        // addObserver replays events up to the current state, so an owner that is already resumed
        // attaches the listener at once.
        lifecycle.addObserver(observer)

        // removeObserver sends no ON_PAUSE, so the listener has to be removed from the controller
        // explicitly.
        onDispose {
            observer.dispose()
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Returns the same controller, so the call can sit inline where the NavHostController is created.
 */
@Composable
fun NavHostController.withObservableEffect() = apply { observer() }
