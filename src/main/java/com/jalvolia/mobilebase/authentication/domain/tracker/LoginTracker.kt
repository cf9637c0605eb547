/*
 * Records login KPI events under LoginKPIEvent, each tagged with a LoginKPIEventKey entry from
 * LoginEventKey. Timing events measure milliseconds from the app launch time in AppMetricsManager
 * or from a caller-supplied login start. Both timing methods do nothing once the
 * AuthMetricsManager session reports a login was already initiated, so they must run before that
 * flag is set to record anything. The default-to-login event is limited to one send per tracker
 * instance through a private flag.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker

import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager
import java.io.Serializable
import java.util.Date

public class LoginTracker(
    private val trackingHelper: TrackingHelper,
    private val authMetricsManager: AuthMetricsManager,
    private val appMetricsManager: AppMetricsManager,
) : ILoginTracker {

    /**
     * Set once trackDefaultToLogin has handed its event to the helper; nothing resets it, so later
     * calls on this instance are ignored.
     */
    private var defaultToLoginTracked = false

    /**
     * Tracks login timing metrics when the user begins the login flow
     * Skipped once a login has already been initiated in this session
     */
    override fun trackLoginTimeMetrics(loginStartTime: Date) {
        if (authMetricsManager.session.hasInitiatedLogin) {
            return
        }
        val appLaunchTime = appMetricsManager.appLaunchTime.time
        // Example: launch at 1,000 ms, login start at 4,000 ms and now 9,000 ms give
        // TimeToInitiateLogin 3,000 and TimeToCompleteLogin 8,000; both are measured from launch,
        // so the second includes the first.
        val timeToStartLogin = loginStartTime.time - appLaunchTime
        val timeTakenToCompleteLogin = Date().time - appLaunchTime

        trackingHelper.track(
            LOGIN_KPI_EVENT,
            mapOf(
                EVENT_KEY to LoginEventKey.FirstAppSessionLogin.name,
                LoginTimingMetric.TimeToInitiateLogin.name to
                    timeToStartLogin,
                LoginTimingMetric.TimeToCompleteLogin.name to
                    timeTakenToCompleteLogin,
            ),
            message = AuthMessages.TimeSpentBeforeLogin(timeToStartLogin),
        )
    }

    override fun trackLogout(
        success: Boolean,
    ) {
        val mandatoryMap = mapOf(
            EVENT_KEY to LoginEventKey.LogOut.name,
            SUCCESS to success,
        )
        trackingHelper.track(
            eventName = LOGIN_KPI_EVENT,
            additionalProperties = mandatoryMap,
            message = AuthMessages.LogoutEvent(success),
        )
    }

    override fun trackTimeSpentLoginFlow(loginStartTime: Date) {
        if (authMetricsManager.session.hasInitiatedLogin) {
            return
        }
        // Unlike trackLoginTimeMetrics, TimeToCompleteLogin here is measured from the login start,
        // not from app launch: a start at 4,000 ms and now 9,000 ms give 5,000.
        val timeInLoginFlow = Date().time - loginStartTime.time
        val mandatoryMap = mapOf(
            EVENT_KEY to LoginEventKey.TimeSpentInLoginFlow.name,
            LoginTimingMetric.TimeToCompleteLogin.name to
                timeInLoginFlow,
        )
        trackingHelper.track(
            eventName = LOGIN_KPI_EVENT,
            additionalProperties = mandatoryMap,
            message = AuthMessages.TimeSpentInLogin(timeInLoginFlow),
        )
    }

    override fun trackDefaultToLogin(
        isDefaultToLoginSettingsEnabled: Boolean,
        isDefaultToLoginEnabled: Boolean,
    ) {
        if(defaultToLoginTracked) {
            return
        }
        trackingHelper.track(
            eventName = LOGIN_KPI_EVENT,
            additionalProperties = mapOf(
                EVENT_KEY to LoginEventKey.DefaultToLogin,
                IS_DEFAULT_TO_LOGIN_SETTINGS_ENABLED to isDefaultToLoginSettingsEnabled,
                IS_DEFAULT_TO_LOGIN_ENABLED to isDefaultToLoginEnabled,
            )
        )
        // Placed after the track call, so if tracking throws, the event can be attempted again.
        defaultToLoginTracked = true
    }

    override fun trackDefaultToLoginToggle(properties: Map<String, Serializable>) {
        trackingHelper.track(
            eventName = LOGIN_KPI_EVENT,
            additionalProperties = properties + mapOf(EVENT_KEY to LoginEventKey.DefaultToLoginToggle.name)
        )
    }

    public enum class LoginEventKey {
        LogOut,
        FirstAppSessionLogin,
        DefaultToLogin,
        DefaultToLoginToggle,
        TimeSpentInLoginFlow,
    }

    public enum class LoginTimingMetric {
        TimeToInitiateLogin,
        TimeToCompleteLogin,
    }

    public companion object {

        public const val LOGIN_KPI_EVENT: String = "LoginKPIEvent"

        public const val SUCCESS: String = "Success"

        public const val IS_DEFAULT_TO_LOGIN_ENABLED: String = "isDefaultToLoginEnabled"
        public const val IS_DEFAULT_TO_LOGIN_SETTINGS_ENABLED: String = "IsDefaultToLoginSettingsEnabled"

        public const val EVENT_KEY: String = "LoginKPIEventKey"
    }
}
