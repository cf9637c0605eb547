/*
 * Runs a repeating timer coroutine that waits one refresh period and then emits a tick on
 * refreshStream, waiting longer after reported failures. start and stop replace or clear the
 * single timer job. onRefreshFailure and onRefreshSuccess adjust the failure count, which the loop
 * reads before each wait.
 */
package com.jalvolia.financialplatformsdk.balance.redux.usecase

import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.financialplatformsdk.domain.BalanceRefreshConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.pow

internal class BalanceDaemon(
    private val scope: CoroutineScope,
    private val balanceRefreshConfig: BalanceRefreshConfig,
    private val analyticsTracker: BalanceAnalyticsTracker
) : LifecycleAwareUseCase {
    /**
     * With one replay slot and DROP_OLDEST, tryEmit never suspends or fails. Ticks that are not
     * consumed collapse into the latest one, which a new subscriber also receives.
     */
    private val _refreshStream = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshStream = _refreshStream.asSharedFlow()

    // Replacing the job cancels the previous one
    private var timerJob: Job? = null
        set(value) {
            // The old job is cancelled first, so calling start twice leaves only one loop, and
            // stop's null assignment ends the loop.
            field?.cancel(null)
            field = value
        }
    val isActive get() = timerJob != null
    private var failureCount = 0

    fun onRefreshFailure() {
        failureCount++
    }

    fun onRefreshSuccess() {
        failureCount = 0
    }

    override fun start() {
        analyticsTracker.trackBalanceDaemonStarted()
        timerJob = scope.launch {
            runCatching {
                while (coroutineContext.isActive) {
                    var waitDuration = balanceRefreshConfig.periodRefreshDuration.inWholeMilliseconds

                    if (failureCount != 0) {
                        // The period is raised to the power of failureCount times the multiplier
                        // plus one, then capped. For example, a 1000 ms period, one failure and a
                        // multiplier of 1 give 1000^2 = 1,000,000 ms, so maxRefreshTimeout is used
                        // instead.
                        waitDuration = min(
                            waitDuration.toDouble().pow(
                                failureCount *
                                    balanceRefreshConfig.exponentialBackoffMultiplier +
                                    1
                            ),
                            balanceRefreshConfig.maxRefreshTimeout.inWholeMilliseconds.toDouble()
                        ).toLong()
                    }

                    delay(waitDuration)

                    _refreshStream.tryEmit(Unit)
                }
            }
        }
    }

    override fun stop() {
        // The stop event is tracked only when a job existed, so repeated stops send a single
        // event.
        if (isActive) {
            analyticsTracker.trackBalanceDaemonStopped()
        }
        timerJob = null
    }

}
