/*
 * Base class that publishes a running session clock to uxManager. start launches a loop that,
 * every intervalMs, adds the wall-clock time elapsed since launch to the initial seconds (in
 * milliseconds) and formats the total through the subclass. It then sends a copy of SessionTime
 * with that text as current. stop cancels the loop and sends SessionTime(0L).
 */
package com.jalvolia.accountplatformplayspansdk.manager

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class SessionTimerManager(dispatcher: CoroutineDispatcher) {
    /**
     * Holds only the most recently launched loop, and start replaces it.
     */
    private var sessionTimerJob: Job? = null
    private val scope = CoroutineScope(dispatcher)

    abstract val uxManager: PlayspanUXManager
    abstract val intervalMs: Long

    abstract fun format(time: Long?): String



    /**
     * Converts seconds to milliseconds, e.g. 5 becomes 5000.
     */
    private fun toMilliseconds(seconds: Long): Long {
        return seconds * MILLISECONDS_IN_SECONDS
    }

    fun start(time: SessionTime): Boolean {
        // Cancelling first keeps two loops from sending interleaved times.
        sessionTimerJob?.cancel()

        sessionTimerJob = scope.launch {
            val startTime = System.currentTimeMillis()
            while (isActive) {
                val elapsed = System.currentTimeMillis() - startTime
                // Example: initial 90 and elapsed 2500 ms give 92500 ms to format. Because elapsed
                // is recomputed from startTime on each pass, delay overshoot does not add up.
                val newSecond = toMilliseconds(time.initial) + elapsed
                val newTime = time.copy(current = format(newSecond))
                uxManager.onSessionTimeChange(newTime)
                delay(intervalMs)
            }
        }
        // This is the job's state right after launch, before the loop body has necessarily run.
        return sessionTimerJob?.isActive ?: false
    }

    fun stop(): Boolean {
        sessionTimerJob?.cancel()
        uxManager.onSessionTimeChange(SessionTime(0L))
        // cancel sets the cancelled state at once, so this is true whenever any job was started,
        // even an already cancelled one. It is false only if start was never called.
        return sessionTimerJob?.isCancelled ?: false
    }

    companion object {
        const val MILLISECONDS_IN_SECONDS = 1000
    }
}
