package com.jalvolia.accountplatformplayspansdk.presentation.event

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import java.util.Date

/**
 * Represents the state of events triggered by the PlayspanManager.
 *
 * @property playspanCallStatus The status of the Playspan API call.
 * @property playspanEntrypoint The entry point that triggered the call.
 * @property lastLoginTime The formatted time of the user's last login.
 * @property playspanCallType The type of Playspan API request that was made.
 * @property playspan The [ActivePlayspan] model containing the session data.
 * @property utcServerTime The UTC server time.
 * @property shouldPerformLogout A state to trigger a logout event.
 * @property errorMessage An optional error message.
 */
data class PlayspanManagerEvent(
    val playspanCallStatus: PlayspanCallStatus,
    val playspanEntrypoint: PlayspanEntrypoint,
    val lastLoginTime: String?,
    val playspanCallType: PlayspanCallType? = null,
    val playspan: ActivePlayspan? = null,
    val utcServerTime: Date? = null,
    val shouldPerformLogout: Boolean = false,
    val errorMessage: String? = null
)
