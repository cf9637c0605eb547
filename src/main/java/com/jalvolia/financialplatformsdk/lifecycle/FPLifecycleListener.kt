/*
 * Passes app lifecycle changes on to a fixed set of AppStateListener instances: onStart calls
 * onForeground and onStop calls onBackground on each of them, in the set's iteration order, while
 * the other callbacks do nothing.
 */
package com.jalvolia.financialplatformsdk.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FPLifecycleListener(private val listeners: Set<AppStateListener>) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach {
            it.onForeground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach {
            it.onBackground()
        }
    }

}
