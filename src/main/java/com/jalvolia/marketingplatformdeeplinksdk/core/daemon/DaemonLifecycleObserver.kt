/*
 * Ties a Daemon to lifecycle callbacks: it starts the daemon once when constructed, starts it
 * again on each later onStart and stops it on onStop.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.daemon

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.time.Duration.Companion.milliseconds

class DaemonLifecycleObserver(
    private val daemon: Daemon
) : DefaultLifecycleObserver {
    private val debounceTime = 100.milliseconds
    private var isAppLaunching = true
    private var launchTime = System.currentTimeMillis()

    init {
        launchTime = System.currentTimeMillis()
        daemon.start()
        isAppLaunching = false
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStart(owner: LifecycleOwner) {
        // An onStart that arrives within 100 ms of construction is skipped, so it does not repeat
        // the start already made in init.
        val shouldStart =
            System.currentTimeMillis() - launchTime > debounceTime.inWholeMilliseconds
        if (!isAppLaunching && shouldStart) {
            daemon.start()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // No-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStop(owner: LifecycleOwner) {
        // Daemon.stop returns false and does nothing when no loop job exists or the job is already
        // cancelled.
        daemon.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // No-op
    }
}
