package com.jalvolia.accountplatformplayspansdk.timer.model

/**
 * A data model to hold the various time-related values displayed on the screen.
 *
 * @property initial The initial session time.
 * @property current The current formatted countdown time (e.g., "05:00").
 * @property lastLogin The formatted time of the user's last login.
 */
data class SessionTime(
    val initial: Long,
    val current: String? = null,
    val lastLogin: String? = null
)
