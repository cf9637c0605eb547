/*
 * Turns the outcome of a biometric login into one analytics event and hands it to the tracking
 * manager. trackLoginWithBiometric fills a property map with the action title and a result title,
 * then buildEvent wraps that map with required props of type TRACK under the SDK event name. The
 * nested enums supply the titles for the login action and the strong-auth result.
 */
package com.jalvolia.accountplatform.login.analytics

import com.jalvolia.accountplatform.analytics.TrackingEvent
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.analytics.TrackingResult
import com.jalvolia.accountplatform.login.domain.model.LoginResult
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

/**
 * Analytics tracking facade for login events.
 */
class LoginAnalyticsTracker(private val trackingManager: TrackingManager) {

    private fun buildEvent(
        eventName: String,
        eventProps: Map<String, Any?> = emptyMap()
    ): OmnomEvent {
        val props = OmnomRequiredProps(DkEventType.TRACK, eventName)
        return OmnomEvent(props, eventProps)
    }

    fun trackLoginWithBiometric(result: LoginResult) {
        val map = mutableMapOf<String, Any?>()
        map[TrackingParam.ACTION.title] = LoginTrackingAction.LOGIN_WITH_BIOMETRIC.title

        // Only the Failure branch adds keys beyond the result, so success and strong-auth events
        // carry just the action and result.
        when (result) {
            is LoginResult.Success -> {
                map[TrackingParam.RESULT.title] = TrackingResult.SUCCESS.title
            }
            is LoginResult.Failure -> {
                map[TrackingParam.RESULT.title] = TrackingResult.FAILURE.title
                map[TrackingParam.TYPE.title] = result.type // failure reason
                // A failure with no stack string still records placeholder text, so failure events
                // always have a stack-trace key.
                map[TrackingParam.STACK_TRACE.title] = result.stackString ?: "No Stack Trace"
                map[TrackingParam.MESSAGE.title] = result.message
            }
            is LoginResult.StrongAuthRequired -> {
                map[TrackingParam.RESULT.title] = LoginTrackingResult.STRONG_AUTH_REQUIRED.title
            }
        }

        trackingManager.trackEvent(buildEvent(TrackingEvent.AP_SDK_EVENT.title, map))
    }

    enum class LoginTrackingAction(val title: String) {
        LOGIN_WITH_BIOMETRIC("LoginWithBiometric")
    }

    enum class LoginTrackingResult(val title: String) {
        STRONG_AUTH_REQUIRED("StrongAuthRequired")
    }

}
