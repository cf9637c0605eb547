/*
 * Runs a repeating coroutine task on the given dispatcher. start() launches a job that, under the
 * mutex, cancels any previous loop, checks canStart() and then launches a loop calling
 * onInterval() at once and again after each delay. stop() cancels the pending start job and the
 * loop, calling onStop() only when a loop that was not already cancelled exists.
 */
package com.jalvolia.marketingplatformsdk.core.daemon

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class Daemon(dispatcher: CoroutineDispatcher) {
    private val scope = CoroutineScope(dispatcher)

    private var daemonJob: Job? = null

    private var startJob: Job? = null

    abstract val delay: Duration

    private val daemonMutex = Mutex()

    abstract suspend fun onInterval()
    abstract suspend fun canStart(): Boolean


    abstract fun onStart()
    abstract fun onStop()

    private fun launchDaemon(): Job =
        scope.launch {
            onInterval()
            while (isActive) {
                delay(delay)
                onInterval()
            }
        }

    fun start(): Boolean {
        with(daemonJob) {
            val isDaemonJobActive = this?.isActive == true
            // Refuses to start while a loop runs or another start job holds the mutex.
            if (isDaemonJobActive || daemonMutex.isLocked)
                return false

            startJob = scope.launch {
                daemonMutex.withLock {
                    daemonJob?.cancelAndJoin()
                    // isActive refers to the start job, so a stop() during canStart() keeps the
                    // loop from launching.
                    if (canStart() && isActive) {
                        daemonJob = launchDaemon()
                        onStart()
                    }
                }
            }
            return true
        }
    }

    fun stop(): Boolean {
        val cancelledStart = startJob?.isActive == true
        startJob?.cancel()
        with(daemonJob) {
            // Returns true if a pending start or a live loop was cancelled.
            if (this?.isCancelled == true)
                return cancelledStart
            this?.cancel()?.apply {
                onStop()
            } ?: return cancelledStart
            return true
        }
    }
}
