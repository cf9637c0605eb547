/*
 * Converts a millisecond duration into a clock-style countdown string and supplies a fixed tick
 * interval, passing the dispatcher, Dispatchers.IO by default, up to the SessionTimerManager base.
 */
package com.jalvolia.accountplatformplayspansdk.timer

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A concrete implementation of the SessionTimerManager that formats time in a
 * human-readable "HH:MM:SS" or "MM:SS" format.
 */
class DefaultSessionTimerManager(
    override val uxManager: PlayspanUXManager,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SessionTimerManager(dispatcher) {

    override fun format(time: Long?): String {

        // A null time skips the block below and returns "00:00".
        var formatted = "00:00"
        time?.let {
            val hours = TimeUnit.MILLISECONDS.toHours(time)
            // Minutes and seconds are reduced modulo 60 but hours are not, so 3,725,000 ms gives 1
            // h, 2 min, 5 s, shown as "01:02:05".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(time) % MINUTES_IN_HOUR
            val seconds = TimeUnit.MILLISECONDS.toSeconds(time) % SECONDS_IN_MINUTE

            // Under one hour the hours field is dropped, so 125,000 ms shows "02:05".
            formatted = if (hours > 0) {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }

        return formatted
    }

    override val intervalMs: Long get() {
        return INTERVAL_MS
    }

    companion object {
        const val MINUTES_IN_HOUR = 60
        const val SECONDS_IN_MINUTE = 60
        /**
         * One second, matching the seconds resolution of format.
         */
        const val INTERVAL_MS = 1000L
    }
}
