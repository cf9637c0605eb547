/*
 * Builds OmnomEvent tracking events for Playspan, and it keeps no state. Every builder goes
 * through buildEvent, which sets the TRACK event type and the event name. Action, error and
 * generic events all share the name PLAY_SPAN_EVENT and differ only in their props. The time-limit
 * and reminder events use their own names. The constants are the event names and prop keys that
 * callers place into additionalProps.
 */
package com.jalvolia.accountplatformplayspansdk.analytics

import com.jalvolia.accountplatformplayspansdk.domain.models.KronosError
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

internal object PlayspanAnalyticsBuilder {
    const val PLAY_SPAN_EVENT = "PlayspanEvent"

    internal const val PLAY_SPAN_CLIENT_KEY = "ClientKey"
    internal const val PLAY_SPAN_BEFORE_SITE_EXPERIENCE = "BeforeSiteExperience"
    internal const val PLAY_SPAN_AFTER_SITE_EXPERIENCE = "AfterSiteExperience"
    const val PLAY_SPAN_KEY_LAST_SHOWN_ALERT_TIME = "LastShownAlertTime"
    const val PLAY_SPAN_KEY_PLAYSPAN_CURRENT_AGE = "PlayspanCurrentAgeSeconds"
    const val PLAY_SPAN_KEY_PRODUCT_CONFIG_DEFAULT_TIME_REMINDER_INTERVAL =
        "ProductConfigDefaultTimeReminderIntervalInSeconds"
    const val PLAY_SPAN_KEY_TIME_INTERVAL_BEFORE_SHOW_TIME_REMINDER_USED =
        "TimeIntervalBeforeShowTimeReminderInSecondsUsed"
    const val PLAY_SPAN_EVENT_SHOW_TIME_REMINDER_POP = "ToastTimeReminderPop"

    const val PLAY_SPAN_EVENT_TIME_LIMIT_EXCEEDED = "TimeLimitExceeded"
    const val PLAY_SPAN_LOG_ORIGIN = "LogOrigin"
    internal const val PLAY_SPAN_ERROR_STACK_TRACE = "StackTrace"
    internal const val PLAY_SPAN_EXCEPTION_MESSAGE = "ExceptionMessage"
    internal const val PLAY_SPAN_EXCEPTION_TYPE = "ExceptionType"

    const val PLAY_SPAN_AGE = "PlayspanAge"
    const val PLAY_SPAN_KEY_CONTEXT = "Context"
    const val PLAY_SPAN_KEY_SE = "SiteExperience"
    const val PLAY_SPAN_KEY_ACTION = "Action"
    const val PLAY_SPAN_KEY_ERROR = "errorCode"
    const val PLAY_SPAN_KEY_ERROR_DESC = "errorDescription"

    /**
     * Defaults to empty props, so an event built without props still carries its name and type.
     */
    private fun buildEvent(
        eventName: String,
        eventProps: Map<String, Any> = emptyMap()
    ): OmnomEvent {
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = DkEventType.TRACK,
                eventName = eventName
            ),
            props = eventProps
        )
    }

    fun buildPlaySpanActionEvent(
        action: PlayspanActionEvent, additionalProps: Map<String, Any>? = null
    ): OmnomEvent {
        // The map is mutable only so that additionalProps can be merged into it before it is
        // handed over as read-only props.
        return buildEvent(
            eventName = PLAY_SPAN_EVENT, eventProps = mutableMapOf<String, Any>(
                PLAY_SPAN_KEY_ACTION to action.name
            ).apply {
                // Extra props are merged after Action, so a caller key "Action" overwrites it. For
                // example, Create with mapOf("Action" to "X") is sent with Action = "X".
                additionalProps?.let { putAll(it) }
            })
    }

    fun buildPlaySpanErrorEvent(
        error: KronosError, additionalProps: Map<String, Any>? = null
    ): OmnomEvent {
        return buildEvent(
            eventName = PLAY_SPAN_EVENT, eventProps = mutableMapOf<String, Any>(
                PLAY_SPAN_KEY_ERROR to error.code, PLAY_SPAN_KEY_ERROR_DESC to error.description
            ).apply {
                // putAll runs last, so additionalProps containing errorCode or errorDescription
                // replace the values taken from the error.
                additionalProps?.let { putAll(it) }
            })
    }

    fun buildGenericPlayspanEvent(
        additionalProps: Map<String, Any>?
    ): OmnomEvent {
        return buildEvent(
            eventName = PLAY_SPAN_EVENT, eventProps = additionalProps ?: emptyMap()
        )
    }

    /**
     * Carries no props, so only the event name marks that the limit was exceeded.
     */
    fun buildExceededPlaytimeLimitEvent(): OmnomEvent {
        return buildEvent(
            eventName = PLAY_SPAN_EVENT_TIME_LIMIT_EXCEEDED
        )
    }

    fun buildShowTimeReminderEvent(
        lastShownAlertTime: Long,
        activePlayspanAgeInSeconds: Int,
        productConfigDefaultTimeReminderInSeconds: Int,
        timeIntervalBeforeSessionTimeReminderIsShown: Int
    ): OmnomEvent {
        // The Long time stays a Long while the three second counts are Ints. For example, (1000L,
        // 90, 600, 300) maps each value under its own key, unchanged.
        val props = mapOf(
            PLAY_SPAN_KEY_LAST_SHOWN_ALERT_TIME to lastShownAlertTime,
            PLAY_SPAN_KEY_PLAYSPAN_CURRENT_AGE to activePlayspanAgeInSeconds,
            PLAY_SPAN_KEY_PRODUCT_CONFIG_DEFAULT_TIME_REMINDER_INTERVAL to productConfigDefaultTimeReminderInSeconds,
            PLAY_SPAN_KEY_TIME_INTERVAL_BEFORE_SHOW_TIME_REMINDER_USED to timeIntervalBeforeSessionTimeReminderIsShown
        )
        return buildEvent(
            eventName = PLAY_SPAN_EVENT_SHOW_TIME_REMINDER_POP, eventProps = props
        )
    }
}
