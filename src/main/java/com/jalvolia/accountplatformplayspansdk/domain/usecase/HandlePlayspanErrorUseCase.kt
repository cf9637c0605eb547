/*
 * Turns a failed playspan call into a PlayspanEvent.Failure. The one exception is a not-found or
 * unmapped error, which may instead retry once through the supplied UpdatePlayspanUseCase and
 * return that call's event. The error code is looked up as a KronosError, reported to
 * TrackingManager and prefixed onto the message. A when over the error then picks the status and
 * the title and subtitle strings from PlayspanResourceRepository. The retry counter is instance
 * state, so every call made on one instance shares the same retry budget.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.event.PlayspanEvent
import com.jalvolia.accountplatformplayspansdk.domain.models.ErrorStatus
import com.jalvolia.accountplatformplayspansdk.domain.models.KronosError
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Handles the errors from playspan call in a centralized place to map to a playspanEvent
 */
internal class HandlePlayspanErrorUseCase(
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val trackingManager: TrackingManager
) {

    /**
     * Counts retries already spent on the not-found path. It is compared against 1, raised just
     * before the retry and set back to 0 only when that path gives up. So after one retry, the
     * next not-found or unmapped error on this instance ends in logout and clears it.
     */
    private var playspanNotFoundRetryCount: Int = 0

    suspend operator fun invoke(
        errorStatus: ErrorStatus?,
        errorMessage: String?,
        entrypoint: PlayspanEntrypoint,
        callType: PlayspanCallType? = null,
        clientKey: String? = null,
        shouldExtendPlayspan: Boolean = false,
        updatePlayspanUseCase: UpdatePlayspanUseCase? = null,
        errorStackTrace: String? = null,
        exceptionType: String? = null
    ): PlayspanEvent {
        // errorEnum is null both when errorStatus is null and when the code lookup yields no
        // KronosError. Either way the call lands in the retry branch below.
        val errorEnum = errorStatus?.let {
            KronosError.getErrorFromCode(it.code)
        }
        errorEnum?.let {
            // Only mapped errors are tracked. A null stack trace or exception type is sent as the
            // text "null", because toString on a null String? returns that.
            trackingManager.trackEvent(PlayspanAnalyticsBuilder.buildPlaySpanErrorEvent(
                error = it,
                additionalProps = mapOf(
                    "StackTrace" to errorStackTrace.toString(),
                    "ExceptionType" to exceptionType.toString()
                )
            ))
        }

        // When the error is mapped, its code is prefixed in parentheses: a code of 12 with message
        // "Timeout" gives "(12) Timeout", and a null message gives "(12) null". Unmapped errors
        // keep the message as it is, null included.
        val updatedErrorMessage = errorEnum?.let {
                "(${it.code}) $errorMessage"
        } ?: errorMessage

        return when(errorEnum) {
            KronosError.PLAYSPAN_NOT_FOUND,
            null -> {
                // Retries only while no retry has been spent and the caller passed an
                // updatePlayspanUseCase. It waits three seconds first, then returns whatever event
                // that use case yields, success or failure.
                if (playspanNotFoundRetryCount < 1 && updatePlayspanUseCase != null) {
                    DkLog.i(TAG, "Retrying playspan call due to $updatedErrorMessage")
                    delay(3.seconds)
                    playspanNotFoundRetryCount++
                    return updatePlayspanUseCase(
                        clientKey = clientKey,
                        shouldExtendPlayspan = shouldExtendPlayspan,
                        entrypoint = entrypoint
                    )
                } else {
                    playspanNotFoundRetryCount = 0
                    return PlayspanEvent.Failure(
                        status = PlayspanCallStatus.Logout,
                        message = updatedErrorMessage,
                        callType = callType,
                        title = playspanResourceRepository.getString(R.string.soft_logout_generic_message_title),
                        subtitle = playspanResourceRepository.getString(R.string.soft_logout_generic_message_body)
                    )
                }
            }
            KronosError.UNAUTHORIZED_REQUEST,
            KronosError.UNAUTHENTICATED_REQUEST -> {
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.Logout,
                    message = updatedErrorMessage,
                    callType = callType,
                    title = playspanResourceRepository.getString(R.string.soft_logout_generic_message_title),
                    subtitle = playspanResourceRepository.getString(R.string.soft_logout_generic_message_body)
                )
            }
            // An already-ended playspan maps to LogoutBecauseOtherSessionExists with the
            // logged-out toast title. The other logout branches use the generic soft-logout text
            // instead.
            KronosError.ALREADY_ENDED_PLAYSPAN -> {
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.LogoutBecauseOtherSessionExists,
                    message = updatedErrorMessage,
                    callType = callType,
                    title = playspanResourceRepository.getString(R.string.logged_out_toast_title),
                    subtitle = playspanResourceRepository.getString(R.string.different_session_body)
                )
            }
            // This error is tracked twice: once by the generic error event above and once by this
            // exceeded-limit event. The Failure is flagged isRestricted, and its status is passed
            // positionally.
            KronosError.PLAYTIME_LIMIT_EXCEEDED -> {
                val event = PlayspanAnalyticsBuilder.buildExceededPlaytimeLimitEvent()
                trackingManager.trackEvent(event)
                PlayspanEvent.Failure(
                    PlayspanCallStatus.RestrictedPlayLimit,
                    isRestricted = true,
                    message = updatedErrorMessage,
                    callType = callType,
                    title = playspanResourceRepository.getString(R.string.play_time_limit_title),
                    subtitle = playspanResourceRepository.getString(R.string.play_time_limit_body)
                )
            }
            KronosError.EXPIRED_PLAYSPAN -> {
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.LogoutBecauseInactive,
                    message = updatedErrorMessage,
                    callType = callType,
                    title = playspanResourceRepository.getString(R.string.logged_out_toast_title),
                    subtitle = playspanResourceRepository.getString(R.string.inactivity_body)
                )
            }
            else -> {
                // Any other mapped error falls back to the same generic soft-logout Failure as the
                // unauthorized cases and the exhausted retry.
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.Logout,
                    message = updatedErrorMessage,
                    callType = callType,
                    title = playspanResourceRepository.getString(R.string.soft_logout_generic_message_title),
                    subtitle = playspanResourceRepository.getString(R.string.soft_logout_generic_message_body)
                )
            }
        }

    }

    companion object {
        const val TAG = "PlayspanErrorUseCase"
    }
}
