/*
 * Declares login tracking: time spent and time metrics measured from a launch Date, logout with a
 * session-expiry flag, and the default-to-login setting and its toggle.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker.interfaces

import java.io.Serializable
import java.util.Date

interface ILoginTracker {
    fun trackTimeSpentLoginFlow(launchTime: Date)
    fun trackLoginTimeMetrics(launchTime: Date)
    fun trackLogout(isExpiredSession: Boolean)
    fun trackDefaultToLogin(enabled: Boolean, previouslyEnabled: Boolean)
    fun trackDefaultToLoginToggle(methodProperties: Map<String, Serializable>)
}
