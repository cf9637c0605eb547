package com.jalvolia.accountplatform.geolocation.sdk.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.time.Duration

/**
 * Uses [delay] to create a non-blocking timer whose flow, returned by [notifyAfterDelay],
 * emits [TimerOutput.TIME_ELAPSED] once the delay has passed.
 *
 * The timer can be cancelled with [cancel], in which case [TimerOutput.TIMER_CANCELLED] is
 * emitted instead. Calling [notifyAfterDelay] again starts the timer anew.
 *
 * This class is not thread safe.
 * */
class OneShotTimer(private val dispatcher: CoroutineDispatcher) {
    enum class TimerOutput {
        TIME_ELAPSED,
        TIMER_CANCELLED
    }

    /**
     * Set only once the delay has elapsed, so cancel() then returns false.
     */
    private var canceled = false

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and a collector always sees the latest
     * state.
     */
    private val isCanceledFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun cancel(): Boolean {
        return if (canceled) {
            false
        } else {
            isCanceledFlow.tryEmit(true)
        }
    }

    fun notifyAfterDelay(delay: Duration): Flow<TimerOutput> {
        canceled = false
        // Clears a replayed true so a new collector does not start out cancelled.
        isCanceledFlow.resetReplayCache()
        isCanceledFlow.tryEmit(canceled)

        // A true arriving during the delay cancels that branch, so TIMER_CANCELLED is emitted
        // instead of TIME_ELAPSED. The shared flow never completes, so collectors must stop
        // collecting themselves.
        return isCanceledFlow.flatMapLatest {
            if (it) {
                flowOf(TimerOutput.TIMER_CANCELLED)
            } else {
                delay(delay)
                canceled = true
                flowOf(TimerOutput.TIME_ELAPSED)
            }
        }.flowOn(dispatcher)
    }
}
