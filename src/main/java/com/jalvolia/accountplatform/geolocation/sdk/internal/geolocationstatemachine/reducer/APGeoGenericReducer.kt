/*
 * Computes the next APGeoState for each geolocation action by copying the previous state. Some
 * handlers also have side effects: they cancel a strategy delegate, clear its callbacks or emit
 * diagnostic events. Cancelling takes two passes. An unprocessed Cancel with an active strategy
 * stops the delegate and clears currentStrategy. A Cancel that is already processed, or arrives
 * with no strategy, sets status to Cancelling. Once status is Cancelling,
 * fetchLocationForStrategy, saveSuccessfulGeolocation and verifyGeolocationResult return an
 * unchanged copy. The retry counter goes up on error and is reset by fetchLicense, by a success,
 * and optionally by a strategy switch.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeolocationStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger

internal class APGeoGenericReducer(
        private val strategyRepository: GeoStrategyRepository,
        private val geoLogger: GeoLogger
): APGeoReducerBehavior {

    /**
     * Compares the exact runtime class, so any Cancelling matches whatever its reason, while a
     * subclass of Cancelling would not.
     */
    private fun APGeoState.didCancel(): Boolean = status.javaClass == GeolocationStatus.Cancelling::class.java

    override fun cancel(previousState: APGeoState, action: APGeoAction.Cancel): APGeoState =
            previousState.run {
                val cancelReason = action.reason
                // Status becomes Cancelling only when there is no strategy left to stop or the
                // action is marked processed.
                when {
                    currentStrategy == null || action.isProcessed -> copy(
                            status = GeolocationStatus.Cancelling(cancelReason),
                    )
                    else -> {
                        // The delegate is cancelled through one of three types. A delegate of any
                        // other type gets no call, yet currentStrategy is still cleared and status
                        // stays as it was.
                        strategyRepository.getDelegate(currentStrategy).run {
                            when(this) {
                                is VelveTecStrategyDelegateType -> cancel(cancelReason)
                                is GooglePlayStrategyDelegateType -> cancel(cancelReason)
                                is NativeStrategyDelegateType -> cancel(cancelReason)
                            }
                        }
                        copy(currentStrategy = null)
                    }
                }
            }

    override fun changeAppState(previousState: APGeoState, action: APGeoAction.SetAppState) =
            previousState.copy(isAppInForeground = action.isAppInForeground)

    override fun error(previousState: APGeoState, action: APGeoAction.Error): APGeoState {
        val error = action.error
        // For example, 2 retries become 3, and the error value itself becomes the new status.
        val newRetryCount = previousState.currentStrategyRetries + 1
        return previousState.copy(
            currentStrategyRetries = newRetryCount,
            status = error
        )
    }

    override fun fetchLicense(previousState: APGeoState) = previousState.copy(
            currentStrategyRetries = 0,
            status = GeolocationStatus.FetchingLicense
    )

    override fun fetchLocationForStrategy(
            previousState: APGeoState, action: APGeoAction.FetchLocationForStrategy
    ) = when {
        // copy() yields an equal new state, so a cancelled flow ignores the fetch request.
        previousState.didCancel() -> previousState.copy()
        else -> {
            // The previous strategy's callbacks are cleared before currentStrategy is replaced.
            // The nullable cast skips the call when availableStrategies has no entry for it.
            previousState.currentStrategy?.run {
                (previousState.availableStrategies[this] as GeolocationStrategyDelegate?)?.clearGeolocationStrategyCallbacks()
            }

            val strategy = action.strategy
            val resetRetryCount = action.resetRetryCount

            previousState.copy(
                    currentStrategy = strategy,
                    currentStrategyRetries = when (resetRetryCount) {
                        true -> 0
                        false -> previousState.currentStrategyRetries
                    },
                    status = GeolocationStatus.FetchingLocation
            )
        }
    }

    override fun saveSuccessfulGeolocation(
            previousState: APGeoState, action: APGeoAction.SuccessfulGeolocation
    ) = when {
        previousState.didCancel() -> previousState.copy()
        else -> {
            // An empty name is logged when there is no current strategy.
            val currentStrategyName = previousState.currentStrategy?.strategyName ?: ""
            geoLogger.trackAsyncEvent(GeoLogEvent.GeoVerifyRequested,
                    GeoDiagnosticLogProperty.GeoVerifyRequested(
                            wasSuccess = true,
                            siteExperienceToUse = action.siteExperience,
                            shouldGeolocateAgain = action.recheckConfig.shouldGeolocateAgain,
                            retryImmediately = action.recheckConfig.retryImmediately,
                            troubleshooterMessageCount = action.helpMessages.count(),
                            strategy = currentStrategyName
                    ).props)
            previousState.copy(currentStrategyRetries = 0, status = when {
                // With retryImmediately the status goes back to Licensed and the success data is
                // dropped. Retries reset to 0 in both branches.
                action.recheckConfig.retryImmediately -> GeolocationStatus.Licensed
                else -> GeolocationStatus.Success(
                        siteExperience = action.siteExperience,
                        location = action.location,
                        gch = action.gch,
                        helpMessages = action.helpMessages
                )

            })
        }
    }

    override fun updateGeolocationData(previousState: APGeoState) =
            previousState.copy(
                    status = GeolocationStatus.NeedsVerification
            )

    /**
     * New settings take effect and status returns to Licensed, whatever the previous status was.
     */
    override fun updateGeolocationSettings(
            previousState: APGeoState, action: APGeoAction.UpdateGeolocationSettings
    ) = previousState.copy(
            settings = action.settings,
            status = GeolocationStatus.Licensed
    )

    override fun verifyGeolocationResult(previousState: APGeoState) = when {
        // A cancelled flow still logs the start event and then a failed verify with
        // troubleshooterMessageCount -1. The strategy name becomes the string "null" when there is
        // no strategy.
        previousState.didCancel() -> {
            geoLogger.trackAsyncEvent(GeoLogEvent.GeoVerifyRequestedStart)
            geoLogger.trackAsyncEvent(GeoLogEvent.GeoVerifyRequested,
                    GeoDiagnosticLogProperty.GeoVerifyRequested(
                            wasSuccess = false,
                            troubleshooterMessageCount = -1,
                            strategy = previousState.currentStrategy?.strategyName.toString()
                    ).props)
            previousState.copy()
        }
        else -> {
            geoLogger.trackAsyncEvent(GeoLogEvent.GeoVerifyRequestedStart)
            // Only a flow that is not cancelled moves to Verifying.
            previousState.copy(status = GeolocationStatus.Verifying)
        }
    }
}
