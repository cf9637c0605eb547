package com.jalvolia.accountplatformplayspansdk.domain.event

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import java.util.Date

sealed class PlayspanEvent {
    abstract val playspanCallStatus: PlayspanCallStatus

    /**
     * Always carries a call type and title, though activePlayspan and both server times may be
     * null.
     */
    data class Success(
        override val playspanCallStatus: PlayspanCallStatus,
        val playspanCallType: PlayspanCallType,
        val activePlayspan: ActivePlayspan?,
        val utcServerTime: Date?,
        val siteExperienceServerTime: Date?,
        val timeZoneAbbreviation: String,
        val lastLoginTime: String?,
        val messageTitle: String,
        val messageBody: String?
    ) : PlayspanEvent()

    /**
     * Unless overridden, a failure clears the current playspan and triggers logout; errorMessage
     * defaults to empty rather than null.
     */
    data class Failure(
        override val playspanCallStatus: PlayspanCallStatus,
        val errorMessage: String? = "",
        val playspanCallType: PlayspanCallType? = null,
        val activePlayspan: ActivePlayspan? = null,
        val isPlayspanRestricted: Boolean = false,
        val shouldClearCurrentPlayspan: Boolean = true,
        val shouldPerformLogout: Boolean = true,
        val messageTitle: String?,
        val messageBody: String?
    ) : PlayspanEvent()
}
