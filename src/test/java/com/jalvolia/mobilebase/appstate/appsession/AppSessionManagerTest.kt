/*
 * Checks that the session manager, built from AppSessionModule's providers, starts with a default
 * AppSessionState and that its updates accumulate into one state. Session time and last login are
 * set independently, and a later session time replaces the earlier one.
 */
package com.jalvolia.mobilebase.appstate.appsession

import com.jalvolia.mobilebase.appstate.di.AppSessionModule
import org.junit.Assert.assertEquals
import org.junit.Test

class AppSessionManagerTest {

    @Test
    fun sessionTimeAndLastLoginReachTheSessionStateThatTheAccountPageReads() {
        val module = AppSessionModule()
        // Environment, store and manager are chained the way the module provides them.
        val sessions = module.provideSessionManager(module.provideAppSessionStore(module.provideAppSessionEnvironment()))
        assertEquals(AppSessionState(), sessions.getStateFlow().value)

        sessions.updateSessionTime("00:12:30")
        sessions.updateLastLoginDateTime("2026-01-02T10:00:00")
        // Only the session time changes here, and the last login set before it is kept.
        sessions.updateSessionTime("00:12:31")

        assertEquals(AppSessionState(currentSessionTime = "00:12:31", lastLoginDateTime = "2026-01-02T10:00:00"), sessions.getStateFlow().value)
    }
}
