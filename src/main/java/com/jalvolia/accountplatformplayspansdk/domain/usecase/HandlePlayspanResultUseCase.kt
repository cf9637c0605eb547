/*
 * Maps a PlayspanResult into a PlayspanEvent. A result carrying an errorStatus is handed to
 * HandlePlayspanErrorUseCase, which may retry through the given UpdatePlayspanUseCase. An
 * error-free result becomes either a restricted Failure or a Success. A Success gathers the last
 * login time and a formatted duration from their own use cases to build a welcome-back message.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.event.PlayspanEvent
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanResult
import com.jalvolia.accountplatformplayspansdk.util.takeIfNotNull

/**
 * Handles playspan results from checkStatus, updatePlayspan and endPlayspan in a centralized place to map to a playspanEvent
 */
internal class HandlePlayspanResultUseCase internal constructor(
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val handlePlayspanErrorUseCase: HandlePlayspanErrorUseCase,
    private val getLastLoginTimeUseCase: GetLastLoginTimeUseCase,
    private val formatDurationUseCase: FormatDurationUseCase
) {

    suspend operator fun invoke(
        result: PlayspanResult,
        entrypoint: PlayspanEntrypoint,
        callType: PlayspanCallType?,
        clientKey: String? = null,
        shouldExtendPlayspan: Boolean = false,
        updatePlayspanUseCase: UpdatePlayspanUseCase? = null
    ): PlayspanEvent {
        // callType is forwarded, so a Failure from this path carries the caller's callType.
        if (result.errorStatus != null) {
            // The developerMessage becomes the error message. No stack trace or exception type is
            // passed, so those analytics properties arrive as the text "null".
            return handlePlayspanErrorUseCase.invoke(
                errorStatus = result.errorStatus,
                errorMessage = result.errorStatus.developerMessage,
                entrypoint = entrypoint,
                callType = callType,
                clientKey = clientKey,
                shouldExtendPlayspan = shouldExtendPlayspan,
                updatePlayspanUseCase = updatePlayspanUseCase
            )
        } else {
            // Both values are fetched before the grant-type check, so they are computed even when
            // the result turns out restricted and neither is used.
            val lastLoginTime = getLastLoginTimeUseCase()
            val durationLength = formatDurationUseCase()

            // A null activePlayspan compares unequal to "Restricted" and so yields Success. This
            // Failure reuses the play-time-limit strings of the error path, but it keeps the
            // session, sets no message and tracks no analytics event.
            return if (result.activePlayspan?.grantType == "Restricted") {
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.RestrictedPlayLimit,
                    isRestricted = true,
                    callType = callType,
                    playspanSession = result.activePlayspan,
                    title = playspanResourceRepository.getString(R.string.play_time_limit_title),
                    subtitle = playspanResourceRepository.getString(R.string.play_time_limit_body)
                )
            } else {
                // The message comes from takeIfNotNull over lastLoginTime and durationLength,
                // whose lambda formats them through the repository's welcome-back string.
                PlayspanEvent.Success(
                    PlayspanCallStatus.Complete,
                    callType = callType,
                    playspanSession = result.activePlayspan,
                    currentServerTime = result.currentServerTime,
                    siteExperienceServerTime = result.siteExperienceServerTime,
                    timeZoneAbbreviation = result.timeZoneAbbreviation,
                    lastLoginTime = lastLoginTime,
                    title = playspanResourceRepository.getString(R.string.success_title),
                    message = takeIfNotNull(lastLoginTime, durationLength) { llTime, dur ->
                        playspanResourceRepository.getWelcomeBackStringWithLastLoginTime(llTime, dur)
                    }
                )
            }
        }
    }
}
