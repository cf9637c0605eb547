package com.jalvolia.accountplatformplayspansdk.core.extension

import com.jalvolia.libraries.logging.DkLog
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

/**
 * Bounds of the time delay between subsequent lock checks.
 */
private const val LOOP_DELAY_MILLISECONDS_MAX = 100

private const val LOOP_DELAY_MILLISECONDS_MIN = 10

/**
 * Suspends until this mutex is unlocked.
 * Executes the [action] when lock is verified as inactive.
 *
 * @param timeoutMillis Max milliseconds to wait for unlock. Must be greater than zero. Default value is 1000.
 * @param loopDelayMillis Time delay between subsequent lock checks. Must be between 10 and 100. Default value is 10.
 * @param action Function to execute after lock status is verified as inactive.
 * @param T type of value returned, defined by [action]
 *
 * @throws IllegalArgumentException Thrown if [timeoutMillis] is not greater than zero,
 * or [loopDelayMillis] is not between 10 and 100 (inclusive).
 * @throws TimeoutException Thrown if [timeoutMillis] is exceeded while waiting for unlock.
 */
suspend fun <T> Mutex.awaitUnlock(timeoutMillis: Long = 1000L, loopDelayMillis: Long = 10L, action: suspend () -> T): T {
    // Both bounds are inclusive, so 10 and 100 pass and 9 or 101 throw.
    require(loopDelayMillis in LOOP_DELAY_MILLISECONDS_MIN..LOOP_DELAY_MILLISECONDS_MAX) { "Loop delay must be between 10 to 100 ms" }
    require(timeoutMillis > 0) { "Timeout value must be greater than zero" }

    try {
        // withTimeout's TimeoutCancellationException is caught and rethrown as TimeoutException,
        // so callers do not get a coroutine cancellation type.
        withTimeout(timeoutMillis) {
            // If the mutex is already unlocked, the loop is skipped and there is no delay.
            while (isLocked) {
                delay(loopDelayMillis)
            }
        }
    } catch (e: TimeoutCancellationException) {
        DkLog.w("Mutex", "`Mutex.awaitUnlock` timeout", e)
        throw TimeoutException("Mutex not unlocked within allocated timeframe of: $timeoutMillis ms")
    }

    // The action runs outside the timeout and without taking the lock, so another coroutine may
    // lock the mutex before or while it runs.
    return action()
}
