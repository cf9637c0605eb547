/*
 * Decides whether to show a session-time reminder for a successful playspan event, shows it, and
 * reports it to analytics. On each call, invoke first stores a fresh reminder interval in the
 * repository. It then runs shouldShowSessionTimeReminder against the session age and the time of
 * the last reminder. When both checks pass, showSessionTimeReminder records the new timestamp,
 * builds the message and tracks the event. The interval and the last-shown timestamp live in
 * SessionTimeRepository, so the repository alone carries that state from one call to the next.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.sessionTimeReminder.formatServerTime
import com.jalvolia.accountplatformplayspansdk.core.sessionTimeReminder.formatSessionTime
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.event.PlayspanEvent
import com.jalvolia.accountplatformplayspansdk.domain.repository.SessionTimeRepository
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.StateFlow

internal class ShowSessionTimeReminderUseCase(
    private val playspanUXManager: PlayspanUXManager,
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val sessionTimeRepository: SessionTimeRepository,
    private val playspanConfigFlow: StateFlow<PlayspanConfig>,
    private val addFinancesToTimeReminderUseCase: AddFinancesToTimeReminderUseCase,
    private val getGamingSessionPopIntervalUseCase: GetGamingSessionPopIntervalUseCase,
    private val trackingManager: TrackingManager
) {

    /**
     * Reminder interval in seconds, as read from the repository; invoke rewrites it on every call
     * before anything reads it.
     */
    private val timeIntervalBeforeSessionTimeReminderIsShown: StateFlow<Int> =
        sessionTimeRepository.timeIntervalBeforeSessionTimeReminderIsShown
    /**
     * Epoch-millisecond time of the last reminder shown; showSessionTimeReminder updates it.
     */
    private val previousTimeReminderShown: StateFlow<Long> =
        sessionTimeRepository.previousTimeReminderShown

    /**
     * The reminder is due only when two conditions hold: the session is at least one interval old,
     * and at least one interval has passed since the last reminder.
     */
    private fun shouldShowSessionTimeReminder(
        activePlayspanAgeInSeconds: Int,
        timeIntervalBeforeSessionTimeReminderIsShown: Int
    ): Boolean {
        val currentTime = Calendar.getInstance().timeInMillis
        val playspanAgeInMilliseconds = activePlayspanAgeInSeconds.seconds.inWholeMilliseconds
        val intervalBeforeReminderInMilliseconds =
            timeIntervalBeforeSessionTimeReminderIsShown.seconds.inWholeMilliseconds
        val previousTimeReminderInMilliseconds = previousTimeReminderShown.value

        DkLog.i(
            "SessionTimeReminder",
            "Interval: $intervalBeforeReminderInMilliseconds, " +
                "Playspan Age: $playspanAgeInMilliseconds, " +
                "Previous Time Reminder Shown: $previousTimeReminderInMilliseconds, " +
                "Current Time: $currentTime"
        )

        // For example, with a 900 s interval (900000 ms), a session age of 1000 s gives 1000000 -
        // 900000 >= 0, which is true.
        val hasPassedInterval =
            playspanAgeInMilliseconds - intervalBeforeReminderInMilliseconds >= 0
        // If the last reminder was at T, the next one can show no earlier than T + 900000 ms; a
        // stored 0 makes this check pass at once.
        val hasPassedIntervalSinceLastReminder =
            currentTime >= previousTimeReminderInMilliseconds + intervalBeforeReminderInMilliseconds

        DkLog.i(
            "SessionTimeReminder",
            "hasPassedInterval: $hasPassedInterval, hasPassedIntervalSinceLastReminder: $hasPassedIntervalSinceLastReminder"
        )

        return hasPassedInterval && hasPassedIntervalSinceLastReminder
    }

    private suspend fun showSessionTimeReminder(
        activePlayspanAgeInSeconds: Int,
        siteExperienceServerTime: Date,
        timeZoneAbbreviation: String
    ) {
        // Keeps the previous timestamp before it is overwritten, so analytics receives the earlier
        // value and not the one about to be written.
        val pseudoTimeReminderShown = previousTimeReminderShown.value
        val currentTime = Calendar.getInstance().timeInMillis
        // The timestamp is written before the message is displayed, so later calls see the new
        // value.
        sessionTimeRepository.updatePreviousTimeReminderShown(currentTime)
        val timeReminderTemplate =
            playspanResourceRepository.getTimeReminderBody(
                formatSessionTime(activePlayspanAgeInSeconds),
                formatServerTime(siteExperienceServerTime, timeZoneAbbreviation)
            )
        // The template may come back with finance details added, plus an optional action for the
        // message.
        val (newTimeReminder, action) = addFinancesToTimeReminderUseCase(timeReminderTemplate)
        playspanUXManager.displayPlayspanMessage(
            title = playspanResourceRepository.getString(R.string.time_reminder_title),
            message = newTimeReminder,
            reason = PlayspanUXManager.Reason.TIME_REMINDER,
            action = action
        )

        // The analytics event gets the configured default interval converted to seconds (for
        // example 15 min × 60 = 900), along with the interval actually in effect.
        val seconds = 1.minutes.toInt(DurationUnit.SECONDS)
        val intervalInMinutes = playspanConfigFlow.value.playspanProductConfig.defaultTimeReminder
        val event = PlayspanAnalyticsBuilder.buildShowTimeReminderEvent(
            pseudoTimeReminderShown,
            activePlayspanAgeInSeconds,
            seconds * intervalInMinutes,
            timeIntervalBeforeSessionTimeReminderIsShown.value
        )
        trackingManager.trackEvent(event)
    }

    fun getTimeReminderInMinutes(defaultValue: Int, gamingSessionPopInterval: Int?): Int {
        // A non-null gaming-session pop interval replaces the configured default; both are in
        // minutes.
        return gamingSessionPopInterval ?: defaultValue
    }

    suspend operator fun invoke(playspanEvent: PlayspanEvent.Success): Boolean {
        val seconds = 1.minutes.toInt(DurationUnit.SECONDS)
        val intervalInMinutes = playspanConfigFlow.value.playspanProductConfig.defaultTimeReminder
        val gamingSessionPopInterval = getGamingSessionPopIntervalUseCase()

        // For example, a pop interval of 20 stores 1200 s; with no pop interval and a default of
        // 15, it stores 900 s.
        sessionTimeRepository.updateTimeIntervalBeforeSessionTimeReminderIsShown(
            getTimeReminderInMinutes(
                intervalInMinutes,
                gamingSessionPopInterval
            ) * seconds
        )

        // A zero or negative result, such as a configured default of 0, falls back to 15 minutes
        // so the reminder is not due on every call.
        if (timeIntervalBeforeSessionTimeReminderIsShown.value <= 0) {
            sessionTimeRepository.updateTimeIntervalBeforeSessionTimeReminderIsShown(
                defaultTimeIntervalInSeconds
            )
        }

        // With no session, the age is 0, so hasPassedInterval fails for any positive interval.
        val activePlayspanAgeInSeconds = playspanEvent.playspanSession?.currentAgeSeconds ?: 0
        val shouldShow = shouldShowSessionTimeReminder(
            activePlayspanAgeInSeconds,
            timeIntervalBeforeSessionTimeReminderIsShown.value
        )

        if (!shouldShow) return false

        showSessionTimeReminder(
            activePlayspanAgeInSeconds,
            playspanEvent.siteExperienceServerTime ?: return false,
            playspanEvent.timeZoneAbbreviation
        )

        return true
    }

    companion object {
        /**
         * 15 minutes expressed as 900 seconds.
         */
        val defaultTimeIntervalInSeconds: Int = 15.minutes.toInt(DurationUnit.SECONDS)
    }
}
