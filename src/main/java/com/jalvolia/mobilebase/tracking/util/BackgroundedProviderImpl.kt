/*
 * Tracks whether the whole app process is in the background by observing the process lifecycle and
 * publishing the state as a StateFlow. ON_START clears the flag and ON_STOP sets it.
 * isAppBroughtFromBackground is raised on creation and on every stop, and the only assignments
 * here set it to true.
 */
package com.jalvolia.mobilebase.tracking.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BackgroundedProviderImpl : BackgroundedProvider, LifecycleEventObserver {

    /**
     * Starts as foreground (false) and stays that way until the first ON_STOP arrives.
     */
    private val backgroundedState = MutableStateFlow(false)
    override var isAppBroughtFromBackground = false
    override val isBackgrounded: StateFlow<Boolean>
        get() = backgroundedState.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())

    init {
        // The process lifecycle observer has to be registered on the main thread
        handler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
        isAppBroughtFromBackground = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                DkLog.i(
                    TAG, APP_FOREGROUNDED,
                )
                backgroundedState.value = false
            }

            Lifecycle.Event.ON_STOP -> {
                DkLog.i(
                    TAG, APP_BACKGROUNDED,
                )
                backgroundedState.value = true
                // Set together with the background state, so the next foreground transition can be
                // recognised as a return from background.
                isAppBroughtFromBackground = true
            }

            else -> {}
        }
    }

    companion object {

        private const val APP_BACKGROUNDED = "App is backgrounded"
        private const val APP_FOREGROUNDED = "App is in foreground"
    }
}
