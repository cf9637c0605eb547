/*
 * Keeps two in-memory values for session time reminders, both starting at 0, each in a private
 * MutableStateFlow exposed read-only; the update methods overwrite them and collectors see each
 * new value.
 */
package com.jalvolia.accountplatformplayspansdk.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionTimeRepository {

    private val _previousTimeReminderShown = MutableStateFlow(0L)

    val previousTimeReminderShown: StateFlow<Long> = _previousTimeReminderShown.asStateFlow()

    private val _timeIntervalBeforeSessionTimeReminderIsShown = MutableStateFlow(0)

    val timeIntervalBeforeSessionTimeReminderIsShown: StateFlow<Int> =
        _timeIntervalBeforeSessionTimeReminderIsShown.asStateFlow()

    /**
     * Writing the value already held emits nothing, since StateFlow skips equal values.
     */
    fun updatePreviousTimeReminderShown(minute: Long) {
        _previousTimeReminderShown.value = minute
    }

    fun updateTimeIntervalBeforeSessionTimeReminderIsShown(currentMinute: Int) {
        _timeIntervalBeforeSessionTimeReminderIsShown.value = currentMinute
    }
}
