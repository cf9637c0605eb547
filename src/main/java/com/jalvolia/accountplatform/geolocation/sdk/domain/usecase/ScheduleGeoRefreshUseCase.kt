package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.utils.OneShotTimer
import com.jalvolia.accountplatform.geolocation.sdk.utils.howLongUntilThen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import java.util.Date

/**
 * Schedules a reload of the stored [GeoConfig] at the next recheck time kept in the data store.
 */
internal class ScheduleGeoRefreshUseCase(
    private val dataStoreRepository: APGeolocationDataStoreRepository,
    dispatcher: CoroutineDispatcher
) {
    /**
     * One timer is shared by every schedule this instance makes.
     */
    private val oneShotTimer = OneShotTimer(dispatcher)

    private fun scheduleTimer(nextRecheck: Date): Flow<GeoConfig> {
        // Delay runs from now until nextRecheck. For example, a recheck 90 seconds ahead gives a
        // 90-second timer.
        val nextRecheckDelay = howLongUntilThen(then = nextRecheck)
        return oneShotTimer.notifyAfterDelay(nextRecheckDelay).flatMapLatest {
            when (it) {
                OneShotTimer.TimerOutput.TIMER_CANCELLED -> {
                    // .flatMapLatest is designed to cancel the inner flow if the Flow<T> source has another T to emit.
                    // .notifyAfterDelay() will only emit a single time if TIMER_CANCELLED.
                    // Therefore TIMER_CANCELLED cannot cause an 'emit' to be executed.
                    // There also shouldn't be an emit path where the Collector has its signal cancelled,
                    // because the Collector was defined in the .flatMapLatest{..} with .notifyAfterDelay(..) has no chance,
                    // after the call to .cancel()
                    throw IllegalStateException("TIMER_CANCELLED was erroneously digested. The receiving flow should have been cancelled by .flatMapLatest{..} before it can receive TIMER_CANCELLED")
                }

                OneShotTimer.TimerOutput.TIME_ELAPSED -> {
                    // The config is read when the timer fires, not when it is scheduled, so the
                    // value stored at that moment is emitted.
                    flowOf(dataStoreRepository.getGeoConfig())
                }
            }
        }
    }

    /**
     * Restarts the timer whenever the stored next recheck date changes; a missing date cancels it.
     */
    suspend fun refreshScheduler(): Flow<GeoConfig?> {
        // flatMapLatest drops the previous scheduleTimer flow whenever a new date arrives, so only
        // the latest recheck date's timer can emit.
        return dataStoreRepository.getNextRecheckFlow().flatMapLatest {
            if (it == null) {
                // A missing date stops any pending timer and emits null, so collectors can tell
                // that no refresh is scheduled.
                oneShotTimer.cancel()
                flowOf(null)
            } else {
                scheduleTimer(it)
            }
        }
    }
}
