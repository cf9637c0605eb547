/*
 * Holds the session's two time strings, and both stay null until they are set.
 */
package com.jalvolia.mobilebase.appstate.appsession

data class AppSessionState(
    val currentSessionTime: String? = null,
    val lastLoginDateTime: String? = null
)
