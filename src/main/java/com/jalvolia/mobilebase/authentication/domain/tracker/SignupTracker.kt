/*
 * Records registration KPI events under RegistrationKPIEvent, keyed by SignupEvent values. Only
 * the first-attempt event is guarded and timed: it is skipped once the AuthMetricsManager session
 * reports a signup was initiated, and otherwise measures milliseconds since app launch.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker

import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ISignupTracker
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager
import java.util.Date

public class SignupTracker(
    private val trackingHelper: TrackingHelper,
    private val authMetricsManager: AuthMetricsManager,
    private val appMetricsManager: AppMetricsManager,
) : ISignupTracker {

    /**
     * Sent on every call, with no session guard.
     */
    override fun trackSignupFlowInitiated() {
        trackingHelper.track(
            SIGNUP_KPI_EVENT,
            mapOf(EVENT_KEY to SignupEvent.SignupFlowInitiated.name),
        )
    }

    override fun trackFirstAppSessionSignupAttempt() {
        if (authMetricsManager.session.hasInitiatedSignup) {
            return
        }
        // Example: launch at 2,000 ms and now 7,500 ms record TimeToInitiateSignup as 5,500, the
        // same value used in the FirstSignupInSession message.
        val timeSpent = Date().time - appMetricsManager.appLaunchTime.time
        trackingHelper.track(
            SIGNUP_KPI_EVENT,
            mapOf(
                EVENT_KEY to SignupEvent.FirstAppSessionSignupAttempt,
                SIGNUP_TIME_TO_INITIATE_TITLE to timeSpent,
            ),
            message = AuthMessages.FirstSignupInSession(timeSpent),
        )
    }

    /**
     * Unguarded like trackSignupFlowInitiated, so each call sends an event.
     */
    override fun trackLeftSignupFlowForLogin() {
        trackingHelper.track(
            SIGNUP_KPI_EVENT,
            mapOf(EVENT_KEY to SignupEvent.LeftSignupFlowForLogin),
        )
    }

    public enum class SignupEvent {
        SignupFlowInitiated,
        LeftSignupFlowForLogin,
        FirstAppSessionSignupAttempt,
        Error,
    }

    public companion object {
        public const val EVENT_KEY: String = "RegistrationKPIEventKey"

        public const val SIGNUP_TIME_TO_INITIATE_TITLE: String = "TimeToInitiateSignup"

        public const val SIGNUP_KPI_EVENT: String = "RegistrationKPIEvent"
    }
}
