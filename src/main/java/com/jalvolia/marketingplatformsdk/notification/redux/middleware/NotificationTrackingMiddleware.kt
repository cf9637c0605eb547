/*
 * Turns notification actions into analytics events and then passes each action on. For matching
 * action types, the middleware builds an event with NotificationAnalyticsBuilder. Some cases read
 * the store's current state to find a notification's type or to collect ids. A non-null event goes
 * to the tracking manager, and then next receives the action. Because the event is built before
 * next runs, any state lookup sees the state as it was before this action moved down the chain.
 */
package com.jalvolia.marketingplatformsdk.notification.redux.middleware

import com.jalvolia.marketingplatformsdk.notification.analytics.NotificationAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationType
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

class NotificationTrackingMiddleware(
    private val trackingManager: TrackingManager,
) {

    /**
     * Returns the middleware in the curried store, then next, then action form that
     * createMiddleware builds.
     */
    operator fun invoke(): (Store<NotificationState>) -> ((Action) -> Unit) -> (Action) -> Unit =
        createMiddleware { store, next, action ->
            when (action) {
                is NotificationAction.OnMounted -> NotificationAnalyticsBuilder.buildNotificationPageOpenedEvent()

                is NotificationAction.Refresh -> NotificationAnalyticsBuilder.buildNotificationPageRefreshedEvent()

                is NotificationAction.OnTapped -> {
                    val id = action.id
                    val type = store.state.getNotificationType(action.id)
                    val url = action.actionUrl
                    // A missing action URL is recorded as an empty string, not null.
                    NotificationAnalyticsBuilder.buildNotificationTappedEvent(id, type, actionUrl = url.orEmpty())
                }

                is NotificationAction.OnRead -> {
                    NotificationAnalyticsBuilder.buildNotificationMarkedAsReadEvent(action.id, action.notificationReadGesture)
                }

                is NotificationAction.OnDelete -> {
                    val id = action.id
                    val type = store.state.getNotificationType(action.id)
                    NotificationAnalyticsBuilder.buildNotificationDeletedEvent(id, type)
                }

                is NotificationAction.OnMarkAllAsRead -> {
                    // The ids are read before the action reaches the reducer, so they list the new
                    // notifications that the mark-all applies to.
                    val ids = store.state.new.map { it.id }
                    NotificationAnalyticsBuilder.buildNotificationsMarkedAsReadEvent(ids)
                }

                is NotificationAction.OnClearAllNew -> {
                    val ids = store.state.new.map { it.id }
                    NotificationAnalyticsBuilder.buildNotificationsDeletedEvent(ids, NotificationType.New)
                }

                is NotificationAction.OnClearAllRead -> {
                    // As with the new list, this reads the read notifications that are about to be
                    // cleared.
                    val ids = store.state.read.map { it.id }
                    NotificationAnalyticsBuilder.buildNotificationsDeletedEvent(ids, NotificationType.Read)
                }

                is NotificationAction.OnNotificationError -> {
                    NotificationAnalyticsBuilder.buildNotificationErrorEvent(action.message, action.stackTrace)
                }

                else -> null
            }?.let {
                // Only a non-null event is tracked; actions that fall to the else branch send
                // nothing.
                trackingManager.trackEvent(it)
            }

            // Every action is forwarded after tracking, including actions that were not tracked.
            next(action)
        }
}
