/*
 * Turns balance lifecycle happenings into named analytics events and forwards them to
 * FPAnalyticsEventTracker. Any properties are string-to-string maps. Refresh-related events share
 * a RefreshReason property derived from RefreshStatus, and error events use the ERROR_MESSAGE key.
 * The class keeps no state between calls, so its methods can be called in any order.
 */
package com.jalvolia.financialplatformsdk.balance.tracking

import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker

/**
 * Class to record internal SDK events with the Client SDK.
 */
internal class BalanceAnalyticsTracker(
    private val fpAnalyticsEventTracker: FPAnalyticsEventTracker,
) {

    /**
     * Every event goes through this helper except backgrounding and foregrounding, which call the
     * tracker directly without a properties argument.
     */
    private fun trackEvent(eventName: String, properties: Map<String, String> = emptyMap(),) {
        fpAnalyticsEventTracker.trackEvent(eventName, properties)
    }

    /**
     * Track backgrounding
     */
    fun trackBackgrounded() {
        fpAnalyticsEventTracker.trackEvent("BalanceBackgrounded")
    }

    /**
     * Track balance daemon started
     */
    fun trackBalanceDaemonStarted() {
        trackEvent("BalanceDaemonStarted")
    }

    /**
     * Track balance daemon stopped
     */
    fun trackBalanceDaemonStopped() {
        trackEvent("BalanceDaemonStopped")
    }

    /**
     * Track denied refreshes
     */
    fun trackBalanceRefreshDenied(
        refreshStatus: RefreshStatus,
        isAuthenticated: Boolean,
        isForegrounded: Boolean,
    ) {
        trackEvent(
            "BalanceRefreshDenied",
            properties = mapOf(
                "RefreshReason" to when (refreshStatus) {
                    RefreshStatus.ManualRefresh -> "Manual"
                    RefreshStatus.DaemonRefresh -> "Daemon"
                    else -> "invalid state: ${refreshStatus.name}"
                },
                "IsAuthenticated" to isAuthenticated.toString(),
                "IsForegrounded" to isForegrounded.toString(),
            )
        )
    }

    /**
     * Track requested refreshes
     */
    fun trackBalanceRefreshRequested(refreshStatus: RefreshStatus,) {
        trackEvent(
            "BalanceRefreshRequested",
            properties = mapOf(
                "RefreshReason" to when (refreshStatus) {
                    RefreshStatus.ManualRefresh -> "Manual"
                    RefreshStatus.DaemonRefresh -> "Daemon"
                    else -> "invalid state: ${refreshStatus.name}"
                }
            )
        )
    }

    /**
     * Track refreshes started
     */
    fun trackBalanceRefreshStarted(refreshStatus: RefreshStatus,) {
        trackEvent(
            "BalanceRefreshStarted",
            properties = mapOf(
                "RefreshReason" to when (refreshStatus) {
                    RefreshStatus.ManualRefresh -> "Manual"
                    RefreshStatus.DaemonRefresh -> "Daemon"
                    else -> "invalid state: ${refreshStatus.name}"
                }
            )
        )
    }

    /**
     * Track foregrounding
     */
    fun trackForegrounded() {
        fpAnalyticsEventTracker.trackEvent("BalanceForegrounded")
    }

    /**
     * Track success balance fetch
     */
    fun trackSuccessBalanceEvent(source: String) {
        trackEvent("BalanceSuccess", mapOf("Source" to source))
    }

    /**
     * Track user's info's balance fetch Error Event
     */
    fun trackUserInfoFetchErrorEvent(cause: String?) {
        // A null cause is replaced by a fixed message, so the event always carries an ErrorMessage
        // value.
        val eventMessage =
            cause ?: "Balance fetch failed without a message."
        trackEvent("BalanceUserInfoFetchError", mapOf(ERROR_MESSAGE to eventMessage))
    }

    /**
     * Track user log in
     */
    fun trackUserLoggedInEvent() {
        trackEvent("BalanceUserLoggedIn")
    }

    /**
     * Track user log out
     */
    fun trackUserLoggedOutEvent() {
        trackEvent("BalanceUserLoggedOut")
    }

    companion object {
        /**
         * This is the property key for error text, kept public so other code can read the same
         * key.
         */
        const val ERROR_MESSAGE = "ErrorMessage"
    }
}
