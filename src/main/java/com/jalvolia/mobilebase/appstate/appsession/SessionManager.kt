/*
 * Contract for watching session state as a StateFlow and setting its two time strings.
 */
package com.jalvolia.mobilebase.appstate.appsession

import kotlinx.coroutines.flow.StateFlow

interface SessionManager {
    fun getStateFlow(): StateFlow<AppSessionState>

    fun updateLastLoginDateTime(dateTime: String)

    fun updateSessionTime(time: String)
}
