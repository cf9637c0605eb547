/*
 * Wraps a playspan call's result as Success or Failure; both expose playspanCallStatus, readable
 * without checking which case.
 */
package com.jalvolia.accountplatformplayspansdk.domain.event

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import java.util.Date

/**
 * Sealed, so a when over Success and Failure is exhaustive without else.
 */
sealed class PlayspanEvent {
    abstract val playspanCallStatus: PlayspanCallStatus

    data class Success(
        override val playspanCallStatus: PlayspanCallStatus,
        val callType: PlayspanCallType?,
        val playspanSession: ActivePlayspan?,
        val currentServerTime: Date?,
        val siteExperienceServerTime: Date?,
        val timeZoneAbbreviation: String,
        val lastLoginTime: String?,
        val title: String,
        val message: String?
    ) : PlayspanEvent()

    /**
     * Defaults mean a Failure clears the current playspan and logs out unless told otherwise;
     * message defaults to an empty string, not null.
     */
    data class Failure(
        val status: PlayspanCallStatus,
        val message: String? = "",
        val callType: PlayspanCallType? = null,
        val playspanSession: ActivePlayspan? = null,
        val isRestricted: Boolean = false,
        val shouldClearCurrentPlayspan: Boolean = true,
        val shouldPerformLogout: Boolean = true,
        val title: String?,
        val subtitle: String?
    ) : PlayspanEvent() {
        /**
         * Mirrors status, so both names always give the same value.
         */
        override val playspanCallStatus: PlayspanCallStatus
            get() = status
    }
}
