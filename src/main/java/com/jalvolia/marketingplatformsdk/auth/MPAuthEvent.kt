package com.jalvolia.marketingplatformsdk.auth

/**
 * MP Auth event dispatched when user auth state changes
 */
interface MPAuthEvent {
    data class LoggedIn(val userKey: String) : MPAuthEvent
    /**
     * LoggedOut carries no data, so one shared instance serves every logout.
     */
    object LoggedOut : MPAuthEvent
}
