/*
 * Runs geolocation requests and publishes their outcome as APGeolocationEvent values on one
 * replaying shared flow, which the init block forwards to the logger. A public request first
 * checks the visitor id and location permission. It may then answer from a cached hard check, or
 * else validate the jurisdiction and send a Fetch or ForceFetch message to a
 * GeolocationRequestActor whose service callback is requestGeolocationOption. A refresh loop,
 * started by resume and stopped by pause or cancelOngoingGeolocation, re-requests after a success.
 * A UI notify timer emits delayed updates while a request is busy, and all coroutines share one
 * scope built from the injected dispatcher.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine

import android.annotation.SuppressLint
import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ScheduleGeoRefreshUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.SoftCheckUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency.GeolocationRequestActor
import com.jalvolia.accountplatform.geolocation.sdk.internal.concurrency.GeolocationRequestActorMessage
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStrategyStateMachine
import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationEventType
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.DkLogLevel
import java.time.Instant
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The dispatcher is not kept as a field; it is only used to build the scope that every launched
 * coroutine in this class shares.
 */
internal class GeolocationStateMachine(
    private val configuration: GeoConfig,
    private val strategyStateMachine: GeolocationStrategyStateMachine,
    private val notifyUIAfterDelayUseCase: NotifyUIAfterDelayUseCase,
    internal val softCheckUseCase: SoftCheckUseCase,
    private val scheduleGeoRefreshUseCase: ScheduleGeoRefreshUseCase,
    private val permissionChecker: APGeolocationPermissionChecker,
    internal val dataStoreRepository: APGeolocationDataStoreRepository,
    private val geoFeatureFlagRepository: GeoFeatureFlagRepository,
    private val geoLogger: GeoLogger,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * Collector of the delayed UI notifications for the request in progress; startUINotifyTimer
     * replaces it and stopUINotifyTimer cancels it.
     */
    private var notifyUIAfterDelayJob: Job? = null
    /**
     * Collector of the refresh scheduler; cancelled by pause, by cancelOngoingGeolocation and
     * before each relaunch, so at most one listener runs.
     */
    private var scheduledRecheckJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * Mutable because close can leave it closed; initializeActorIfClosed swaps in a fresh actor on
     * the next request that passes the checks.
     */
    private var actor = GeolocationRequestActor(scope)

    /**
     * With replay 2, a late subscriber still receives the last two events, for example Busy
     * followed by Success. Because the buffer drops its oldest entry on overflow, tryEmit never
     * fails or suspends, so the non-suspending code paths can publish directly.
     */
    internal val geolocationInternalState = MutableSharedFlow<APGeolocationEvent>(
        replay = 2,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read from the strategy machine on each access, so the tracking properties reflect the value
     * current at request time.
     */
    private val gchPresent: Boolean
        get() = strategyStateMachine.gchPresent

    private val siteExperience: String
        get() = strategyStateMachine.getSiteExperience()

    /**
     * Both stay empty until setGeoRequestReasonTracing runs, so an early reason "refresh" is
     * formatted as "refresh--".
     */
    private var version: String = ""
    private var buildNumber: String = ""

    /**
     * The logging collector is launched before the initial Idle is emitted. Even if Idle arrives
     * before collection starts, replay keeps it for this and later subscribers.
     */
    init {
        scope.launch {
            geolocationInternalState.collect {
                DkLog.i(
                    "PlayspanManager",
                    "Geolocation State Machine internal state update:" +
                        "$it updatePlayspan()"
                )
                geoLogger.trackGeoStateChange(it)
            }
        }

        scope.launch {
            geolocationInternalState.tryEmit(APGeolocationEvent.Update(GeolocationEventType.Idle))
        }
    }

    /**
     * Called at the start of every requestGeolocation with a fresh random UUID, so each request's
     * later log events share one request id.
     */
    private fun setBaselineTrackingProperties(reason: String, requestId: String) {
        geoLogger.setBaselineTrackingProperties(
            GeoDiagnosticLogProperty.GlobalEvent(
                reason = reason,
                siteExperience = siteExperience,
                gchPresent = gchPresent,
                requestId = requestId
            ).props
        )
    }

    private fun initializeActorIfClosed() {
        if (actor.isClosed) {
            actor = GeolocationRequestActor(scope)
        }
    }

    /**
     * For reason "refresh", version "V" and build number "B", this gives "refresh-V-B". The
     * formatted value goes to the actor and tracking properties, while the status logs keep the
     * raw reason.
     */
    private fun formatAsGeoRequestReason(reason: String): String =
        "$reason-$version-$buildNumber"

    /**
     * Reports whether a GCH is cached under the strategy's cookie key. This can differ from the
     * gchPresent property, which asks the strategy machine.
     */
    fun isGCHPresent(): Boolean {
        val key = strategyStateMachine.cookieKey()
        val isNotEmpty = dataStoreRepository.getCachedGCH(cookieName = key) != null
        return isNotEmpty
    }

    @SuppressLint("MissingPermission")
    suspend fun requestSoftGeolocation(): SoftGeolocation {
        // The permission error is only emitted here and does not stop the method; the soft check
        // below still runs and its result is returned.
        if (permissionChecker.userMustGrantFineLocationPermission()) {
            geolocationInternalState.tryEmit(
                APGeolocationEvent.Error(
                    GeolocationError.LocationPermissionError,
                    null,
                    dataStoreRepository.getSiteExperience()
                )
            )
        }
        val softCheck = softCheckUseCase.request()
        return softCheck
    }

    @SuppressLint("MissingPermission")
    private fun listenForScheduledRefresh() {
        scheduledRecheckJob?.cancel()

        // Each config emitted by the refresh scheduler clears the next recheck and,
        // if the last status was a success, requests a new geolocation.
        scheduledRecheckJob = scope.launch {
            scheduleGeoRefreshUseCase.refreshScheduler().collect { newValue ->
                if (newValue != null) {
                    // The stored recheck time is cleared for every non-null config, even when no
                    // new request follows because the status is not Success.
                    dataStoreRepository.clearNextRecheck()
                    if (strategyStateMachine.currentStatus is GeolocationStatus.Success) {
                        geoLogger.log(
                            GeoLogEvent.GeoRefreshLoop,
                            DkLogLevel.INFO,
                            GeoDiagnosticLogProperty.GeoRefreshLoop(
                                newValue.bufferTime.inWholeSeconds.toDouble(),
                                newValue.geolocateIn.inWholeSeconds.toDouble(),
                                Date(),
                                "refresh"
                            ).props
                        )
                        // scheduledGeolocation true skips the cached-hard-check shortcut, and
                        // shouldForceRefresh false sends a plain Fetch rather than a ForceFetch.
                        requestGeolocation(false, true, "refresh")
                    }
                }
            }
        }
    }

    /**
     * Only stops the refresh loop; a request already handed to the actor is not cancelled.
     */
    fun pause() {
        scheduledRecheckJob?.cancel()
    }

    fun resume() {
        listenForScheduledRefresh()
    }

    /**
     * Passed to the actor as its service request. It publishes Busy, then Success or Error, then
     * always Idle. The notify timer starts before Busy so delayed UI updates can appear during a
     * slow request.
     */
    private suspend fun requestGeolocationOption(reason: String) {
        startUINotifyTimer()
        geolocationInternalState.tryEmit(APGeolocationEvent.Update(GeolocationEventType.Busy))
        try {
            // Only a GeolocationError is caught below; any other exception skips the Idle emission
            // and propagates to the caller.
            val siteExperience = strategyStateMachine.requestGeolocation(reason)

            // The timer is stopped before publishing the result so a delayed UI update cannot
            // arrive after the outcome.
            stopUINotifyTimer()
            geolocationInternalState.tryEmit(
                APGeolocationEvent.Success(
                    siteExperience
                )
            )
            geoLogger.trackAsyncEvent(
                GeoLogEvent.GeolocationStatus,
                GeoDiagnosticLogProperty.GeolocationStatus(
                    shouldForceRefresh = false,
                    success = true,
                    showError = null,
                    usedCachedInfo = false,
                    reason = reason,
                    errorMessage = null
                ).props
            )
        } catch (error: GeolocationError) {
            stopUINotifyTimer()
            // The error carries the location and site experience stored at the time of failure as
            // the attempted values.
            geolocationInternalState.tryEmit(
                APGeolocationEvent.Error(
                    error = error,
                    attemptedLocation = dataStoreRepository.getLocation(),
                    attemptedSiteExperience = dataStoreRepository.getSiteExperience()
                )
            )
            geoLogger.trackAsyncEvent(
                GeoLogEvent.GeolocationStatus,
                GeoDiagnosticLogProperty.GeolocationStatus(
                    shouldForceRefresh = false,
                    success = false,
                    showError = null,
                    usedCachedInfo = null,
                    reason = reason,
                    errorMessage = error.message ?: error.title
                ).props
            )
        }
        // Reached after both the success and the handled error branch, returning subscribers to
        // Idle.
        geolocationInternalState.tryEmit(
            APGeolocationEvent.Update(GeolocationEventType.Idle)
        )
    }

    private fun doesVisitorIdExist(): Boolean {
        // isNotBlank treats an empty id and one made only of whitespace alike as missing.
        if (dataStoreRepository.getVisitorId().isNotBlank()) {
            return true
        } else {
            geolocationInternalState.tryEmit(
                APGeolocationEvent.Error(
                    GeolocationError.MissingVisitorId,
                    null,
                    dataStoreRepository.getSiteExperience()
                )
            )
            return false
        }
    }

    /**
     * Returns at once after the synchronous checks. The outcome arrives only through
     * geolocationInternalState, since the rest runs in a coroutine on the shared scope.
     */
    @SuppressLint("MissingPermission")
    fun requestGeolocation(
        shouldForceRefresh: Boolean,
        scheduledGeolocation: Boolean = false,
        reason: String
    ) {
        val formattedReason = formatAsGeoRequestReason(reason)
        setBaselineTrackingProperties(formattedReason, UUID.randomUUID().toString())
        geoLogger.trackAsyncEvent(GeoLogEvent.GeolocationStatusStart)
        // A missing visitor id has already been published as an error by doesVisitorIdExist, and
        // no status log is written for this case.
        if (!doesVisitorIdExist()) {
            return
        }
        // Unlike requestSoftGeolocation, a missing fine-location grant ends the request here and
        // is logged with showError true.
        if (permissionChecker.userMustGrantFineLocationPermission()) {
            geolocationInternalState.tryEmit(
                APGeolocationEvent.Error(
                    GeolocationError.LocationPermissionError,
                    null,
                    dataStoreRepository.getSiteExperience()
                )
            )
            geoLogger.trackAsyncEvent(
                GeoLogEvent.GeolocationStatus,
                GeoDiagnosticLogProperty.GeolocationStatus(
                    shouldForceRefresh = shouldForceRefresh,
                    success = false,
                    showError = true,
                    usedCachedInfo = null,
                    reason = reason,
                    errorMessage = "LocationPermissionError"
                ).props
            )
            return
        }

        scope.launch {
            // If forceRefresh is false, this is not a scheduled geolocation request and
            // status is success, reuse the cached hard check while the next recheck time
            // has not passed. Otherwise a new request is made.
            if (!shouldForceRefresh && !scheduledGeolocation &&
                strategyStateMachine.currentStatus is GeolocationStatus.Success
            ) {
                val hard = dataStoreRepository.getCachedHardCheck(
                    strategyStateMachine.cookieKey()
                )
                hard?.let {
                    val nextRecheck = dataStoreRepository.getNextRecheck()
                    if (nextRecheck != null && Date.from(Instant.now()).before(nextRecheck)) {
                        geolocationInternalState.tryEmit(APGeolocationEvent.Success(it))
                        geoLogger.trackAsyncEvent(
                            GeoLogEvent.GeolocationStatus,
                            GeoDiagnosticLogProperty.GeolocationStatus(
                                shouldForceRefresh = shouldForceRefresh,
                                success = true,
                                showError = null,
                                usedCachedInfo = true,
                                reason = reason,
                                errorMessage = null
                            ).props
                        )
                        return@launch
                    }
                }
            }

            // perform softcheckjurisdiction and return if it fails
            val softcheckSuccess = softCheckJurisdictionIsValid(
                geoFeatureFlagRepository = geoFeatureFlagRepository
            )
            // A failed jurisdiction check never reaches the actor; it goes to the else branch,
            // which publishes InvalidJurisdictionError.
            if (softcheckSuccess) {
                // If actor has been closed before but a new request is being made,
                // instantiate a new actor.
                initializeActorIfClosed()

                // Handed to the actor as the ack. The boolean it completes with is not read; only
                // whether it completes within the timeout matters.
                val result = CompletableDeferred<Boolean>()
                // A forced request also gives the actor the cancellation callback, while a normal
                // Fetch carries only the service request.
                if (shouldForceRefresh) {
                    actor.send(
                        GeolocationRequestActorMessage.ForceFetch(
                            serviceRequest = ::requestGeolocationOption,
                            reason = formattedReason,
                            cancellationRequest = ::cancelOngoingGeolocation,
                            ack = result
                        )
                    )
                } else {
                    actor.send(
                        GeolocationRequestActorMessage.Fetch(
                            serviceRequest = ::requestGeolocationOption,
                            reason = formattedReason,
                            ack = result
                        )
                    )
                }

                // The timeout is read from the global APGeolocationConfiguration on each request,
                // not from the injected GeoConfig.
                val timeout = APGeolocationConfiguration.configuration.timeoutAfter
                // withTimeoutOrNull returns null only when the timeout expires, because await
                // yields a non-null Boolean. So null here means the request ran too long.
                val requestTakingTooLong = withTimeoutOrNull(timeout) {
                    result.await()
                } == null
                if (requestTakingTooLong) {
                    geoLogger.trackAsyncEvent(
                        GeoLogEvent.GeolocationStatus,
                        GeoDiagnosticLogProperty.GeolocationStatus(
                            shouldForceRefresh = shouldForceRefresh,
                            success = false,
                            showError = true,
                            usedCachedInfo = null,
                            reason = reason,
                            errorMessage = "RequestTakesTooLong"
                        ).props
                    )
                    // The timeout cancellation also goes through cancelOngoingGeolocation, which
                    // stops the refresh loop until resume is called again.
                    cancelOngoingGeolocation(
                        APGeocomplianceCancelReason.RequestTakesTooLong,
                        "timeout"
                    )
                }
            } else {
                // The suspending emit is used here, but with the drop-oldest buffer it does not
                // wait for subscribers.
                geolocationInternalState.emit(
                    APGeolocationEvent.Error(
                        GeolocationError.InvalidJurisdictionError,
                        null,
                        dataStoreRepository.getSiteExperience()
                    )
                )
                geoLogger.trackAsyncEvent(
                    GeoLogEvent.GeolocationStatus,
                    GeoDiagnosticLogProperty.GeolocationStatus(
                        shouldForceRefresh = shouldForceRefresh,
                        success = false,
                        showError = null,
                        usedCachedInfo = null,
                        reason = reason,
                        errorMessage = GeolocationError.InvalidJurisdictionError.title
                    ).props
                )
            }
        }
    }

    /**
     * Cancelling also stops the refresh loop. The Cancel message is sent from a new coroutine so
     * callers need not suspend, and it carries the strategy machine's own cancel function.
     */
    fun cancelOngoingGeolocation(reason: APGeocomplianceCancelReason, detailMessage: String) {
        scheduledRecheckJob?.cancel()

        scope.launch {
            actor.send(
                GeolocationRequestActorMessage.Cancel(
                    cancellationRequest = strategyStateMachine::cancelOngoingGeolocation,
                    reason = reason,
                    detailMessage = detailMessage
                )
            )
        }
    }

    private fun startUINotifyTimer() {
        // Only one notify collector runs at a time; starting a new timer cancels the previous
        // request's timer.
        notifyUIAfterDelayJob?.cancel()
        notifyUIAfterDelayJob = scope.launch {
            // A null value from the use case is skipped by return@collect rather than being
            // published.
            notifyUIAfterDelayUseCase.notify(configuration.notifyUiAfter).collect {
                geolocationInternalState.tryEmit(
                    APGeolocationEvent.Update(it ?: return@collect)
                )
            }
        }
    }

    private fun stopUINotifyTimer() {
        // The use case is cancelled along with the collecting job.
        notifyUIAfterDelayUseCase.cancel()
        notifyUIAfterDelayJob?.cancel()
    }

    /**
     * Only the timer and the actor are shut down here; the refresh loop and the shared scope are
     * left as they are.
     */
    fun close() {
        stopUINotifyTimer()
        actor.close()
    }

    /**
     * Sets the values appended to every later request reason by formatAsGeoRequestReason.
     */
    fun setGeoRequestReasonTracing(version: String, buildNumber: String) {
        this.version = version
        this.buildNumber = buildNumber
    }
}
