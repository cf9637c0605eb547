/*
 * Turns a logout outcome into a single tracking event and hands it to the tracking manager.
 * trackLogoutResult derives a result name and failure details, then formats the logout type. It
 * merges these into a property map keyed by the enum titles and wraps that map through buildEvent
 * as a TRACK event.
 */
package com.jalvolia.accountplatform.logout.analytics

import com.jalvolia.accountplatform.analytics.TrackingEvent
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

/**
 * A class used to send tracking events through the [TrackingManager].
 *
 * @property trackingManager TrackingManager instance
 */
class LogoutAnalyticsTracker(private val trackingManager: TrackingManager) {
    /**
     * These titles are the exact property keys sent with each event, so renaming one changes the
     * reported data.
     */
    internal enum class TrackingParam(val title: String) {
        ENTRY_POINT(title = "EntryPoint"),
        LOGOUT_TYPE(title = "LogoutType"),
        RESULT(title = "Result"),
        SHOWED_UX_MESSAGE(title = "ShowedUxMessage"),
        DID_SAVE_LOGOUT_REASON(title = "DidSaveLogoutReason"),
        LOGOUT_REASON(title = "LogoutReason"),
        LOGOUT_EXCEPTION(title = "LogoutException"),
        EXCEPTION_TYPE(title = "ExceptionType"),
        STACK_TRACE(title = "StackTrace")
    }

    private fun buildEvent(eventName: String, eventProps: Map<String, Any?> = emptyMap()): OmnomEvent {
        val props =
            OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = eventName
            )
        return OmnomEvent(props, eventProps)
    }

    fun trackLogoutResult(
        type: LogoutType,
        result: LogoutResult,
        didSaveLogoutReason: Boolean = false,
        showedUxMessage: Boolean = false
    ) {
        // Insertion-ordered, so failure keys come before the common keys appended below; it stays
        // empty on success.
        val failureProps = LinkedHashMap<String, Any?>()
        val resultName = when (result) {
            is LogoutResult.Success -> "Success"
            is LogoutResult.Failure -> {
                failureProps[TrackingParam.STACK_TRACE.title] = result.stackTrace.toString()
                failureProps[TrackingParam.EXCEPTION_TYPE.title] =
                    result.logoutException?.name ?: "UnknownLogoutException"
                // Kotlin's nullable toString yields the text "null" when the exception or its
                // message is missing.
                failureProps[TrackingParam.LOGOUT_EXCEPTION.title] = result.logoutException?.message.toString()
                "Failure"
            }
            else -> ""
        }

        // A soft logout joins the reason's title and explanation with a space, so title "X" and
        // explanation "Y" give "X Y".
        val logoutDetails = when(type) {
            is LogoutType.Soft -> "${type.reason.title} ${type.reason.explanation}"
            is LogoutType.Hard -> "HardLogout"
        }

        // With map plus, the right-hand entries win on a shared key, though the failure keys never
        // overlap the common ones.
        val event = buildEvent(
            TrackingEvent.AP_SDK_EVENT.title,
            failureProps +
                mapOf(
                    TrackingParam.ENTRY_POINT.title to "Logout",
                    TrackingParam.LOGOUT_TYPE.title to type.name,
                    TrackingParam.RESULT.title to resultName,
                    TrackingParam.LOGOUT_REASON.title to logoutDetails,
                    TrackingParam.DID_SAVE_LOGOUT_REASON.title to didSaveLogoutReason,
                    TrackingParam.SHOWED_UX_MESSAGE.title to showedUxMessage
                )
        )
        trackingManager.trackEvent(event)
    }
}
