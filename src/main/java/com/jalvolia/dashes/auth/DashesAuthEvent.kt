package com.jalvolia.dashes.auth

/**
 * Events for the application to dispatch as the user logs in or out.
 */
enum class DashesAuthEvent {
    /**
     * Sent through the StateFlow given to initialize, where null means no event yet.
     */
    LoggedIn,
    LoggedOut
}
