/*
 * A reducer that returns a modified copy of NotificationState for each notification action and
 * returns the state unchanged for any other action. Mounting and Refresh set isRefreshing, and
 * OnSetNotifications and OnNotificationError clear it. newNotificationCount usually follows the
 * size of new, but OnDaemonCountRefresh can set it on its own until the lists are replaced again.
 */
package com.jalvolia.marketingplatformsdk.notification.redux.reducer

import com.jalvolia.marketingplatformsdk.notification.data.extension.updateNotifications
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationErrorInfoState
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Action

val notificationReducer: (state: NotificationState, action: Action) -> NotificationState = { state, action ->
    when (action) {
        is NotificationAction.OnMounted -> {
            // Mounting sets isRefreshing right away, ahead of the first list load.
            state.copy(
                product = action.product,
                isMounted = true,
                isRefreshing = true,
            )
        }

        is NotificationAction.OnSetNotifications -> {
            // Replaces both lists and derives the count from them, so three new items give a count
            // of 3.
            state.copy(
                new = action.new,
                read = action.read,
                newNotificationCount = action.new.size,
                isRefreshing = false,
            )
        }

        is NotificationAction.OnDaemonCountRefresh -> {
            // Changes only the count and leaves the lists alone, so the count can differ from
            // new.size.
            state.copy(
                newNotificationCount = action.newCount,
            )
        }

        is NotificationAction.Refresh -> {
            state.copy(
                isRefreshing = true,
            )
        }

        is NotificationAction.OnNotificationError -> {
            // An error also carries lists, which replace the current ones, and it keeps the
            // message and stack trace.
            state.copy(
                new = action.new,
                read = action.read,
                newNotificationCount = action.new.size,
                notificationErrorInfoState = NotificationErrorInfoState(
                    message = action.message,
                    stackTrace = action.stackTrace,
                ),
                isRefreshing = false,
            )
        }

        is NotificationAction.OnResetNotificationError -> {
            // The same id is sent to both lists with isError false, because the action does not
            // say which list holds it.
            val updatedNewNotifications = state.new.updateNotifications(
                ids = listOf(action.id),
                isError = false,
            )
            val updatedReadNotifications = state.read.updateNotifications(
                ids = listOf(action.id),
                isError = false,
            )
            // The count is recomputed from the updated new list.
            state.copy(
                new = updatedNewNotifications,
                read = updatedReadNotifications,
                newNotificationCount = updatedNewNotifications.size,
            )
        }

        else -> state
    }
}
