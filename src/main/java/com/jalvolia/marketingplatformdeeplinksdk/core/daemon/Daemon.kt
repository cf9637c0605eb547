/*
 * Runs a repeating suspend task on a coroutine scope built from the given dispatcher, waiting
 * between runs for the next value of delayFlow. start launches a coroutine that holds the mutex,
 * cancels and joins any earlier loop, and then launches a new loop and calls onStart only if
 * canStart agrees. stop cancels the loop job and calls onStop. Subclasses supply the work, the
 * delay source and the hooks.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.daemon

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

abstract class Daemon(dispatcher: CoroutineDispatcher) {
    private val scope = CoroutineScope(dispatcher)
    private val daemonMutex = Mutex()
    abstract val delayFlow: SharedFlow<Duration?>

    private var daemonJob: Job? = null

    abstract suspend fun onInterval()

    abstract suspend fun canStart(): Boolean
    abstract fun onStart()
    abstract fun onStop()

    private fun launchDaemon() =
        scope.launch {
            while (true) {
                this@Daemon.onInterval()
                // Checks for cancellation after the work, so a stop during onInterval ends the
                // loop before it waits on delayFlow.
                if (!isActive) break

                // falls back to 30 seconds while no delay is provided
                val delay = delayFlow.first() ?: 30.seconds

                delay(delay)
            }
        }

    fun stop(): Boolean {
        if (daemonJob?.isCancelled == true || daemonJob == null) return false

        daemonJob?.cancel()

        onStop()

        return true
    }

    fun start(): Boolean {
        // Returning true only means a start was scheduled; canStart may still refuse it later
        // inside the coroutine.
        if (daemonJob?.isActive == true || daemonMutex.isLocked) return false

        scope.launch {
            daemonMutex.withLock {
                // if daemon is active, cancel to allow launching new daemon.
                daemonJob?.run { cancelAndJoin() }

                if (this@Daemon.canStart()) {
                    daemonJob = launchDaemon()
                    onStart()
                }
            }
        }

        return true
    }
}
