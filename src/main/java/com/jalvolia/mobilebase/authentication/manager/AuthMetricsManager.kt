/*
 * Records in an immutable SessionInfo whether login or signup was initiated, replacing it with a
 * flagged copy each time.
 */
package com.jalvolia.mobilebase.authentication.manager

class AuthMetricsManager {
    internal var session = SessionInfo()
        private set

    fun loginInitiated() {
        session = session.copy(hasInitiatedLogin = true)
    }

    fun signupInitiated() {
        session = session.copy(hasInitiatedSignup = true)
    }
}
