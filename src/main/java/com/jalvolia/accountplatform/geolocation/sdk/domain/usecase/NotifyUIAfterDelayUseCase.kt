/*
 * Turns a one-shot timer into a flow that emits GeolocationEventType.UIUpdate once the delay
 * passes, or null if the timer is cancelled first.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationEventType
import com.jalvolia.accountplatform.geolocation.sdk.utils.OneShotTimer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration

internal class NotifyUIAfterDelayUseCase(
    dispatcher: CoroutineDispatcher
) {
    /**
     * notify() and cancel() share this one timer, so cancel() stops the delay that notify()
     * started.
     */
    private val oneShotTimer = OneShotTimer(dispatcher)

    fun cancel(): Boolean {
        return oneShotTimer.cancel()
    }

    /**
     * Emits a UI update once [delay] has elapsed, or null if the timer is cancelled.
     */
    fun notify(delay: Duration): Flow<GeolocationEventType?> {
        // Each timer output becomes a single-value flow, so cancellation yields null rather than
        // an empty flow.
        return oneShotTimer.notifyAfterDelay(delay).flatMapLatest {
            when (it) {
                OneShotTimer.TimerOutput.TIMER_CANCELLED -> {
                    flowOf(null)
                }

                OneShotTimer.TimerOutput.TIME_ELAPSED -> {
                    flowOf(GeolocationEventType.UIUpdate)
                }
            }
        }
    }
}
