/*
 * Carries out the side effects of the geolocation state machine: each handler reads the current
 * store state, may launch coroutine work against the license and verification repository or a
 * strategy delegate, and reports the outcome by dispatching further actions into the same store.
 * The chain runs from fetching a license, to choosing an allowed strategy, to running that
 * strategy's delegate, to wrapping the delegate's result in a verification request. Errors flow
 * back through processError, which retries the current strategy or moves on to the next one. The
 * only state this class holds itself is the two job handles, which cancel() stops together.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.attachReason
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeolocationStrategyCallbacks
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeolocationStrategyData
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegateType
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.AdditionalGeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.NetworkErrorResponse
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.VelvetecErrors
import com.jalvolia.accountplatform.geolocation.sdk.utils.getDateAfterDurationFromNow
import com.jalvolia.accountplatform.geolocation.sdk.utils.howLongUntilThen
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.DkLogLevel
import com.jalvolia.redux.Store
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.util.Date
import java.util.UUID
import kotlin.time.Duration

/**
 * Holds no geolocation data of its own; everything it decides comes from store.state at the moment
 * a handler or launched coroutine runs, so state may have changed between dispatch and execution.
 */
internal class APGeolocationMiddlewareDefaultBehavior(
    private val sdkConfig: APGeolocationSDKConfiguration,
    private val trumpRepository: APGeolocationTrumpRepository,
    internal val dataStoreRepository: APGeolocationDataStoreRepository,
    private val strategyRepository: GeoStrategyRepository,
    internal val logger: GeoLogger,
): APGeolocationMiddlewareBehavior {

    /**
     * Reassigned on every fetchLicense call, so cancel() can only stop the most recently launched
     * license fetch.
     */
    var licenseFetchJob: Job? = null
    /**
     * Reassigned on every verifyGeolocationResult call; an earlier verification still running is
     * no longer reachable through this field.
     */
    var verificationJob: Job? = null

    companion object {
        const val NULL_ERROR_CODE = "Error response received without error code"
        const val NULL_ERROR_STATUS = "Error response received without error status"
        private const val TAG = "APGeolocationMiddlewareBehavior"
        private const val NULL_LICENSE_RESPONSE = "License fetch response was null"
        private const val NULL_VERIFY_RESPONSE = "Verify response was null"
        private const val INCORRECT_TIME_INFORMATION = "Time information on the device is incorrect"
        private const val HTTP_TIME_OUT_ERROR_CODE = 408
        private const val HTTP_STATUS_CODE_422 = 422
    }

    /**
     * Stops any in-flight license fetch and verification; location requests launched by
     * fetchLocationForStrategy are not tracked and keep running.
     */
    override fun cancel() {
        licenseFetchJob?.cancel()
        verificationJob?.cancel()
    }

    override fun fetchLicense(
        store: Store<APGeoState>,
        action: APGeoAction.FetchLicense,
        scope: CoroutineScope
    ) {
        // Declared outside the coroutine and mutated inside it, so the values logged at the end
        // reflect whichever branch ran.
        var wasSuccess: Boolean = false
        var failureReason: String = ""
        licenseFetchJob = scope.launch {
            val responseOrError: Any? = try {
                var response: GeoComplianceLicenseResponseV2? = null
                // A cached license is reused only when settings exist, the license has not yet
                // expired and the requested site experience matches the cached one; otherwise the
                // repository is asked for a fresh license.
                store.state.settings?.let {
                    val time = it.license.expires
                    val siteExperience = it.siteExperience
                    val duration = howLongUntilThen(then = time)
                    // Example: a license expiring in 5 minutes for the same site experience is
                    // rebuilt locally without a network call; one that expired a second ago, or
                    // belongs to another site experience, triggers a fetch.
                    if (duration >= Duration.ZERO && action.siteExperienceToUse == siteExperience) {
                        // Rebuilds a response object from the stored settings so the rest of the
                        // method treats cached and fetched licenses the same way.
                        response = GeoComplianceLicenseResponseV2(
                            key = it.license.key,
                            expires = it.license.expires,
                            allowedMethods = store.state.settings?.allowedMethods ?: emptyList(),
                            cookieName = store.state.settings?.keyName,
                            externalRequestTimeoutRetries = store.state.settings?.maxRetries,
                            externalRequestTimeoutSeconds = store.state.settings?.timeout
                        )
                    } else {
                        // If the first repository call returns null, the same request is made once
                        // more before giving up.
                        response = trumpRepository.getLicense(action.siteExperienceToUse)
                            ?: trumpRepository.getLicense(action.siteExperienceToUse)
                    }
                } ?: run {
                    // With no settings at all there is nothing cached to compare against, so the
                    // repository is called directly, without the second attempt.
                    response = trumpRepository.getLicense(action.siteExperienceToUse)
                }
                response
            } catch (httpException: HttpException) {
                failureReason = httpException.message()
                DkLog.d(TAG, "Fetching Geolocation License Failed", httpException)
                var errorResponse: NetworkErrorResponse? = null
                // The error body is read as text and decoded with Gson; if it is absent or not
                // valid JSON, errorResponse stays null and the null path below reports an unknown
                // error.
                httpException.response()?.errorBody()?.string()?.let { errorString ->
                    try {
                        errorResponse = Gson().fromJson(
                            errorString,
                            NetworkErrorResponse::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        DkLog.d(TAG, "Failed decoding failure response", e)
                    }
                }
                errorResponse
            }
            // The try expression yields a license response, a decoded network error, or null, and
            // each type is routed to its own outcome.
            when (responseOrError) {
                is GeoComplianceLicenseResponseV2 -> {
                    val now = Date()
                    // Rejects a license whose expiry is not strictly after the device's current
                    // time; for example, a license expiring at 10:00 checked on a device whose
                    // clock reads 10:05 is reported as a time mismatch rather than handled.
                    if (now.before(responseOrError.expires).not()) {
                        failureReason = INCORRECT_TIME_INFORMATION
                        store.dispatch(
                            APGeoAction.Error(
                                GeolocationError.TimeMismatch.attachReason(INCORRECT_TIME_INFORMATION)
                            )
                        )
                    } else {
                        wasSuccess = true
                        // The reason is forwarded as the site experience from the action, not from
                        // the stored settings, so the license is tied to what was requested.
                        handleLicenseResponse(store, action, responseOrError, action.siteExperienceToUse)
                    }
                }
                is NetworkErrorResponse -> {
                    failureReason = action.reason
                    handleNetworkErrorResponse(store, action.reason, responseOrError)
                }
                else -> {
                    failureReason = NULL_LICENSE_RESPONSE
                    store.dispatch(
                        APGeoAction.Error(
                            GeolocationError.Unknown(NULL_LICENSE_RESPONSE).attachReason(action.reason)
                        )
                    )
                }
            }

            // Runs after every outcome handled above, recording success and the last failure
            // reason alongside the available and current strategies.
            logger.log(
                event = GeoLogEvent.GeoLicenseRequested,
                logLevel = DkLogLevel.INFO,
                properties = GeoDiagnosticLogProperty.GeoLicenseRequested(
                    wasSuccess = wasSuccess,
                    failureReason = failureReason,
                    strategies = store.state.availableStrategies,
                    currentStrategy = store.state.currentStrategy.toString()
                ).props
            )
        }
    }

    override fun fetchLocationForStrategy(
        store: Store<APGeoState>,
        action: APGeoAction.FetchLocationForStrategy,
        scope: CoroutineScope
    ) {
        // Callbacks are replaced on the delegate each time, so only the most recent action's
        // strategy and reason are captured for reporting results.
        strategyRepository.getDelegate(action.strategy).setGeolocationStrategyCallbacks(object: GeolocationStrategyCallbacks {
            override fun geolocationFailure(error: GeolocationStatus.Error, errorMessage: String?) {
                // The errorMessage argument is logged as the SDK request id, with an empty string
                // when it is null.
                val logProps = GeoDiagnosticLogProperty.SDKCoordinatesRequested(
                    wasSuccess = false,
                    strategy = action.strategy.strategyName,
                    sdkRequestId = errorMessage ?: "",
                    reason = error.reason,
                    failureReason = error.userMessage,
                )
                logger.trackAsyncEvent(
                    event = GeoLogEvent.SDKCoordinatesRequested,
                    properties = logProps.props,
                    logContext = mapOf(action.strategy.strategyName to (errorMessage ?: ""))
                )
                // Dispatching the error routes the failure through processError, which decides
                // whether to retry or switch strategy.
                store.dispatch(APGeoAction.Error(error))
            }

            override fun geolocationCancelled(cancellation: GeolocationStatus.Cancelling) {
                // The true flag is passed through to the Cancel action unchanged.
                store.dispatch(APGeoAction.Cancel(cancellation.reason, true))
            }

            override fun geolocationSuccess(geolocationData: GeolocationData, errorMessage: String?) {
                val logProps = GeoDiagnosticLogProperty.SDKCoordinatesRequested(
                    wasSuccess = true,
                    strategy = action.strategy.strategyName,
                    sdkRequestId = errorMessage ?: "",
                    reason = geolocationData.reason
                )
                logger.trackAsyncEvent(
                    event = GeoLogEvent.SDKCoordinatesRequested,
                    properties = logProps.props,
                    logContext = mapOf(action.strategy.strategyName to (errorMessage ?: ""))
                )
                // A successful location is handed on to updateGeolocationData, which turns it into
                // a verification request.
                store.dispatch(APGeoAction.UpdateGeolocationData(geolocationData))
            }
        })

        // A stored site experience is required before any strategy runs; without settings or a
        // site experience the whole request is reported as an invalid license.
        store.state.settings?.siteExperience?.let {
            scope.launch {
                val state = store.state
                // The delegate is fetched again inside the coroutine so its concrete type can be
                // matched below.
                val delegate = strategyRepository.getDelegate(action.strategy)

                logger.trackAsyncEvent(
                    event = GeoLogEvent.SDKCoordinatesRequestedStart
                )

                when (delegate) {
                    is VelveTecStrategyDelegateType -> {
                        // set once a license key was found, whether or not a visitor id was available
                        var didRun = false
                        // Three outcomes: license and visitor id present runs the check; a license
                        // but no visitor id reports MissingVisitorId; no license at all requests a
                        // new license for the same site experience.
                        state.settings?.license?.key?.let { licenseKey ->
                            dataStoreRepository.getVisitorId()?.let { visitorId ->
                                delegate.checkGeolocation(
                                    data = GeolocationStrategyData.VelveTecStrategyData(
                                        license = licenseKey,
                                        visitorId = visitorId,
                                        reason = action.reason
                                    )
                                )
                                didRun = true
                            }

                            // didRun is still false here only when the visitor id lookup returned
                            // null.
                            if (!didRun) {
                                store.dispatch(
                                    APGeoAction.Error(
                                        GeolocationError.MissingVisitorId.attachReason(action.reason)
                                    )
                                )
                                logger.log(
                                    event = GeoLogEvent.GeoMissingVisitorId,
                                    logLevel = DkLogLevel.ERROR
                                )
                            }

                            // Marks the license as found so the missing-license branch below does
                            // not also fire after a missing visitor id was reported.
                            didRun = true
                        }

                        // Reaching here with didRun false means no license key was stored, so a
                        // license is fetched for the current site experience instead of running
                        // the strategy.
                        if (!didRun) {
                            store.dispatch(
                                APGeoAction.FetchLicense(
                                    reason = "Missing the license key",
                                    siteExperienceToUse = it
                                )
                            )
                        }
                    }
                    is GooglePlayStrategyDelegateType -> {
                        delegate.checkGeolocation(
                            data = GeolocationStrategyData.GooglePlayStrategyData(action.reason)
                        )
                    }
                    is NativeStrategyDelegateType -> {
                        delegate.checkGeolocation(
                            data = GeolocationStrategyData.NativeStrategyData(action.reason)
                        )
                    }
                    else -> {
                        // A delegate of any other type is reported as unsupported rather than
                        // being silently ignored.
                        store.dispatch(
                            APGeoAction.Error(
                                GeolocationError.NoSupportedStrategies.attachReason(action.reason)
                            )
                        )
                    }
                }
            }
        } ?: store.dispatch(
            APGeoAction.Error(
                GeolocationError.InvalidLicense.attachReason(action.reason)
            )
        )
    }

    /**
     * Fatal errors end here with no further action; non-fatal ones either retry the current
     * strategy or move to the next one, depending on the retry count and, for the VelveTec
     * strategy, on how severe the strategy error is.
     */
    override fun processError(
        store: Store<APGeoState>,
        action: APGeoAction.Error,
    ) {
        if (!action.error.error.errorCode.fatal) {
            val state = store.state
            // Missing settings count as zero allowed retries. Example: with maxRetries 3, retries
            // 0 to 2 retry the same strategy and the fourth failure moves on; with no settings,
            // the first failure moves on.
            if (state.currentStrategyRetries < (state.settings?.maxRetries ?: 0)) {
                if (state.currentStrategy == APGeolocationStrategy.VELVETEC) {
                    // Errors that are not GeoStrategyError map to an empty code before being
                    // looked up in VelvetecErrors.
                    val strategyError = (action.error.error as? GeolocationError.GeoStrategyError)?.strategyError ?: ""
                    // A fatal VelveTec error skips the remaining retries and goes straight to the
                    // next strategy, passing true as the third argument.
                    if (VelvetecErrors.errorOf(strategyError).fatal) {
                        // a "fatal" error will not be retried on the VelveTec strategy
                        // so we will ask the state for the next strategy to check for
                        state.nextStrategy()?.let {
                            store.dispatch(APGeoAction.FetchLocationForStrategy(action.error.reason, it, true))
                        }
                        // Returning here stops the general retry below from also dispatching a
                        // request for the same error.
                        return
                    }
                }
                (state.currentStrategy ?: state.nextStrategy())?.let {
                    store.dispatch(APGeoAction.FetchLocationForStrategy(action.error.reason, it))
                }
            } else {
                // Retries are used up, so the next strategy is tried; when nextStrategy returns
                // null nothing is dispatched.
                state.nextStrategy()?.let {
                    store.dispatch(APGeoAction.FetchLocationForStrategy(action.error.reason, it, true))
                }
            }
        }
    }

    override fun successfulGeolocation(
        store: Store<APGeoState>,
        action: APGeoAction.SuccessfulGeolocation,
        scope: CoroutineScope
    ) {
        // An immediate recheck happens only when a strategy is current and the recheck config asks
        // for it; otherwise no follow-up is dispatched here.
        store.state.currentStrategy?.let {
            if (action.recheckConfig.retryImmediately) {
                store.dispatch(
                    APGeoAction.FetchLocationForStrategy(
                        action.reason,
                        it
                    )
                )
            }
        }
    }

    override fun updateAppState(
        store: Store<APGeoState>,
        action: APGeoAction.SetAppState,
        scope: CoroutineScope
    ) {
        // Only a move to the foreground re-authorizes; moving to the background dispatches
        // nothing.
        if (action.isAppInForeground) {
            scope.launch {
                val state = store.state
                var didReAuth = false
                state.settings?.let {
                    val time = it.license.expires
                    val now = getDateAfterDurationFromNow(Duration.ZERO)
                    // A license still valid at this moment re-runs the current strategy with both
                    // trailing flags false; an expired one fetches a new license for the stored
                    // site experience.
                    if (time.after(now)) {
                        state.currentStrategy?.let {
                            store.dispatch(
                                APGeoAction.FetchLocationForStrategy(
                                    "AppBackFromBackground",
                                    it,
                                    false,
                                    false
                                )
                            )
                            // If there is no current strategy, didReAuth stays false and the
                            // fallback below fetches a license.
                            didReAuth = true
                        }
                    } else {
                        store.dispatch(APGeoAction.FetchLicense("AppBackInForeground", it.siteExperience))
                        didReAuth = true
                    }
                }

                // Covers both missing settings and a valid license with no current strategy, using
                // the site experience kept in the data store.
                if (!didReAuth) {
                    store.dispatch(APGeoAction.FetchLicense("AppBackInForeground", dataStoreRepository.getSiteExperience()))
                }
            }
        }
    }

    override fun updateGeolocationData(
        store: Store<APGeoState>,
        action: APGeoAction.UpdateGeolocationData
    ) {
        // Each location update gets a new random request identifier, so two updates never share
        // one verification request id.
        store.dispatch(
            APGeoAction.VerifyGeolocationResult(
                action.data.reason,
                UUID.randomUUID().toString(),
                sdkConfig.deviceIdentifier,
                action.data
            )
        )
    }

    override fun updateGeolocationSettings(
        store: Store<APGeoState>,
        action: APGeoAction.UpdateGeolocationSettings
    ) {
        // Picks the first strategy in the repository's iteration order whose name appears in the
        // allowed methods; the order of the server's list has no effect on which one is chosen.
        strategyRepository.firstOrNull { action.settings.allowedMethods.contains(it.strategyName) }?.let { strategy ->
            store.dispatch(
                APGeoAction.FetchLocationForStrategy(
                    action.reason,
                    strategy
                )
            )
        } ?: run {
            // we have a list of allowed strategies from the backend that do not exist in the SDK
            store.dispatch(
                APGeoAction.Error(
                    GeolocationError.NoSupportedStrategies.attachReason(action.reason)
                )
            )
            return
        }
    }

    override fun verifyGeolocationResult(
        store: Store<APGeoState>,
        action: APGeoAction.VerifyGeolocationResult,
        scope: CoroutineScope
    ) {
        // A 422 response still carries a verification result body and is decoded as one instead of
        // being treated as a network error.
        val treatAsSuccessErrorCodes = listOf(HTTP_STATUS_CODE_422)
        var didTrumpTimeout = false
        var trumpFailureReason = ""
        var didTrumpFail = false

        // Verification needs a stored site experience; without one, the request is reported as an
        // invalid license and no network call is made.
        store.state.settings?.siteExperience?.let {
            verificationJob = scope.launch {
                val state = store.state
                // Only one of these casts can succeed for a given data object, so the request
                // carries either the VelveTec token or the native coordinates and leaves the other
                // null.
                val token = action.geolocationData as? GeolocationData.VelveTecData
                val nativeData = action.geolocationData as? GeolocationData.NativeData
                val request = VerifyGeolocationRequestV2(
                    requestIdentifier = action.requestIdentifier,
                    deviceIdentifier = sdkConfig.deviceIdentifier,
                    velveTecResponse = token?.token,
                    additionalInformation = nativeData?.let { data ->
                        AdditionalGeolocationData(data.lat, data.long)
                    },
                    geolocationMethods = state.settings?.allowedMethods ?: emptyList()
                )

                val responseOrError: Any? = try {
                    // The site experience from settings is passed along with the request payload.
                    trumpRepository.verifyLocation(payload = request, it)
                } catch (failure: HttpException) {
                    val code = failure.code()
                    var errorResponse: Any? = null
                    // Without an error body none of the parsing below runs, so errorResponse stays
                    // null and the result is reported as an unknown error.
                    failure.response()?.errorBody()?.string()?.let { errorString ->
                        try {
                            // only these error codes carry a verification response body
                            if (treatAsSuccessErrorCodes.contains(code)) {
                                errorResponse = Gson().fromJson(
                                    errorString,
                                    VerifyGeolocationResponseV2::class.java
                                )
                            } else {
                                // Throwing here reuses the catch block below, so every code other
                                // than 422 goes down the network-error decoding path.
                                throw JsonSyntaxException("Unexpected Error Returned From Server")
                            }
                        } catch (e: JsonSyntaxException) {
                            DkLog.e(TAG, e.message, e)
                            try {
                                // The failure reason combines the HTTP code and message, for
                                // example "500 : Internal Server Error".
                                trumpFailureReason = "$code : ${failure.message()}"
                                errorResponse = Gson().fromJson(
                                    errorString,
                                    NetworkErrorResponse::class.java
                                )
                            } catch (e: JsonSyntaxException) {
                                trumpFailureReason = "decodingFailure"
                                // A 408 is recorded as a timeout only when its body also fails to
                                // decode as a network error.
                                didTrumpTimeout = code == HTTP_TIME_OUT_ERROR_CODE
                                DkLog.e(TAG, e.message, e)
                            }
                        }
                    }
                    errorResponse
                } catch (e: SocketTimeoutException) {
                    // A socket timeout yields Unit, which falls into the else branch below and is
                    // reported as an unknown verification error.
                    didTrumpTimeout = true
                    trumpFailureReason = e.message ?: "Socket timeout"
                    Unit
                }

                when (responseOrError) {
                    is VerifyGeolocationResponseV2 -> {
                        handleVerifiedGeolocationResponse(
                            store,
                            action,
                            responseOrError
                        )
                    }

                    is NetworkErrorResponse -> {
                        // Flags the failure for the log below; the network error itself is
                        // dispatched through handleNetworkErrorResponse.
                        didTrumpFail = true
                        handleNetworkErrorResponse(
                            store,
                            action.reason,
                            responseOrError
                        )
                    }

                    else -> {
                        didTrumpFail = true
                        store.dispatch(
                            APGeoAction.Error(
                                error = GeolocationError.Unknown(NULL_VERIFY_RESPONSE).attachReason(action.reason)
                            )
                        )
                    }
                }

                // Only failed verifications are logged here; a decoded verification response,
                // including one from a 422, does not produce this log entry.
                if (didTrumpFail) {
                    logger.log(
                        GeoLogEvent.TrumpError,
                        DkLogLevel.ERROR,
                        properties = GeoDiagnosticLogProperty.TrumpError(
                            failureReason = trumpFailureReason,
                            wasTimeout = didTrumpTimeout,
                            strategy = store.state.currentStrategy?.strategyName ?: ""
                        ).props
                    )
                }
            }
        } ?: store.dispatch(
            APGeoAction.Error(
                GeolocationError.InvalidLicense.attachReason(action.reason)
            )
        )
    }
}
