package com.jalvolia.accountplatform.accountpage.domain.model

/**
 * Model for passing the time during current session on the app as well as the last time the user
 * was logged in.
 *
 * @param current String denoting the duration which the user spent in the current session.
 *      eg. 00:00
 * @param lastLogin String denoting the time when the user last logged into the app.
 */
data class GamingSessionTime(
    val current: String,
    val lastLogin: String? = null,
) {
    companion object {
        /**
         * Getter builds a new instance on each read: "00:00" and no last login.
         */
        val default: GamingSessionTime
            get() = GamingSessionTime("00:00", null)
    }
}
