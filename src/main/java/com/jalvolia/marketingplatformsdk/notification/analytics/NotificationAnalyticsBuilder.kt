/*
 * Turns notification actions (deleting, marking as read, tapping, opening or refreshing the page)
 * and errors into OmnomEvent objects by passing an event name and a property map to
 * MPAnalyticsBuilder. Single and bulk variants share the same event names and the same
 * NotificationIds key. They differ by the WasBulkAction flag and by bulk ids being joined into one
 * comma-separated string. The object holds no state, so its methods can be called in any order.
 */
package com.jalvolia.marketingplatformsdk.notification.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationReadGesture
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

/** Builds analytics events for notification actions. */
internal object NotificationAnalyticsBuilder {

    /**
     * Single and bulk deletes both report under this one name; only the WasBulkAction property
     * tells them apart.
     */
    const val NOTIFICATIONS_DELETED = "NotificationsDeleted"
    const val NOTIFICATION_ERROR = "NotificationError"
    const val NOTIFICATIONS_MARKED_AS_READ = "NotificationsMarkedAsRead"
    const val NOTIFICATION_PAGE_OPENED = "NotificationPageOpened"
    const val NOTIFICATION_PAGE_REFRESHED = "NotificationPageRefreshed"
    const val NOTIFICATION_TAPPED = "NotificationTapped"

    /**
     * Property keys shared by the event maps below; values are the raw id, a joined id string, an
     * enum name, a URL or a boolean.
     */
    const val ACTION_URL = "ActionUrl"
    const val NOTIFICATION_IDS = "NotificationIds"
    const val NOTIFICATION_TYPE = "NotificationType"
    const val READ_GESTURE = "ReadGesture"
    const val WAS_BULK_ACTION = "WasBulkAction"

    /**
     * Reports one deletion: the id goes under NotificationIds as given, and the type is recorded
     * by its enum constant name.
     */
    fun buildNotificationDeletedEvent(id: String, notificationType: NotificationType): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(
            localEventName = NOTIFICATIONS_DELETED,
            eventProps = mapOf(
                NOTIFICATION_IDS to id,
                WAS_BULK_ACTION to false,
                NOTIFICATION_TYPE to notificationType.name
            )
        )
    }

    /**
     * Both message and stack trace may be null and are handed straight to buildErrorEvent under
     * the NotificationError name.
     */
    fun buildNotificationErrorEvent(
        message: String?,
        stackTrace: String?
    ): OmnomEvent = MPAnalyticsBuilder.buildErrorEvent(
        localEventName = NOTIFICATION_ERROR,
        message = message,
        stackTrace = stackTrace
    )

    /**
     * Only the single mark-as-read event records the gesture; the bulk variant below has no
     * ReadGesture key.
     */
    fun buildNotificationMarkedAsReadEvent(
        id: String,
        notificationReadGesture: NotificationReadGesture
    ): OmnomEvent = MPAnalyticsBuilder.buildEvent(
        localEventName = NOTIFICATIONS_MARKED_AS_READ,
        eventProps = mapOf(
            NOTIFICATION_IDS to id,
            WAS_BULK_ACTION to false,
            READ_GESTURE to notificationReadGesture.name
        )
    )

    fun buildNotificationPageOpenedEvent(): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(localEventName = NOTIFICATION_PAGE_OPENED)
    }

    fun buildNotificationPageRefreshedEvent(): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(localEventName = NOTIFICATION_PAGE_REFRESHED)
    }

    /**
     * A tap carries no WasBulkAction key, unlike the delete and mark-as-read events.
     */
    fun buildNotificationTappedEvent(
        id: String,
        notificationType: NotificationType,
        actionUrl: String
    ): OmnomEvent = MPAnalyticsBuilder.buildEvent(
        localEventName = NOTIFICATION_TAPPED,
        eventProps = mapOf(
            NOTIFICATION_IDS to id,
            NOTIFICATION_TYPE to notificationType.name,
            ACTION_URL to actionUrl
        )
    )

    /**
     * For example, ids ["a", "b", "c"] give NotificationIds "a,b,c" and an empty list gives an
     * empty string.
     */
    fun buildNotificationsDeletedEvent(
        ids: List<String>,
        notificationType: NotificationType
    ): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(
            localEventName = NOTIFICATIONS_DELETED,
            eventProps = mapOf(
                NOTIFICATION_IDS to ids.joinToString(","),
                WAS_BULK_ACTION to true,
                NOTIFICATION_TYPE to notificationType.name
            )
        )
    }

    /**
     * Unlike bulk delete, this event has no NotificationType key.
     */
    fun buildNotificationsMarkedAsReadEvent(ids: List<String>): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(
            localEventName = NOTIFICATIONS_MARKED_AS_READ,
            eventProps = mapOf(
                NOTIFICATION_IDS to ids.joinToString(","),
                WAS_BULK_ACTION to true
            )
        )
    }
}
