/*
 * Attaches a destination listener to a NavController only while the lifecycle owner is resumed,
 * and detaches it on pause, so destination changes are reported only during the resumed state.
 */
package com.jalvolia.mobilebase.observability.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

internal class NavigationLifecycleObserver(
    private val navController: NavController,
    private val navListener: NavController.OnDestinationChangedListener
) : LifecycleEventObserver {

    /**
     * Called on disposal to detach the listener in case no pause event arrived first.
     */
    fun dispose() {
        navController.removeOnDestinationChangedListener(navListener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                navController.addOnDestinationChangedListener(navListener)
            }

            Lifecycle.Event.ON_PAUSE -> {
                navController.removeOnDestinationChangedListener(navListener)
            }

            else -> {}
        }
    }
}
