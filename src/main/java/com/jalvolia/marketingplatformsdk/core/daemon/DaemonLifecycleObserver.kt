/*
 * Ties a Daemon to a lifecycle: construction starts it, each onStop stops it, and onStart restarts
 * it only after the 100 ms debounce since construction.
 */
package com.jalvolia.marketingplatformsdk.core.daemon

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.time.Duration.Companion.milliseconds

class DaemonLifecycleObserver(
    private val daemon: Daemon,
) : DefaultLifecycleObserver {
    private var isAppLaunching: Boolean = true
    private var launchTime: Long = System.currentTimeMillis()
    private val debounceTime = 100.milliseconds

    init {
        launchTime = System.currentTimeMillis()
        daemon.start()
        isAppLaunching = false
    }

    override fun onStart(owner: LifecycleOwner) {
        // Example: an onStart 50 ms after construction gives 50 > 100, false, so no second start.
        val isAppResuming = System.currentTimeMillis() - launchTime > debounceTime.inWholeMilliseconds
        if (!isAppLaunching && isAppResuming) {
            daemon.start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        daemon.stop()
    }
}
