/*
 * Declares the closed set of actions that the notification store built by NotificationStoreFactory
 * can receive. Because the interface is sealed, a when over NotificationAction can be checked for
 * exhaustiveness. Singleton objects carry no data, while data classes carry ids, notification
 * lists, counts or error details.
 */
package com.jalvolia.marketingplatformsdk.notification.redux

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationReadGesture
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.redux.Action

sealed interface NotificationAction : Action {
    object Refresh : NotificationAction

    data class OnSetNotifications(
        val new: List<Notification>,
        val read: List<Notification>
    ) : NotificationAction

    data class OnMounted(val product: MPProduct) : NotificationAction
    /**
     * actionUrl defaults to an empty string rather than null, so omitting it gives "" and null has
     * to be passed explicitly.
     */
    data class OnTapped(val id: String, val actionUrl: String? = "") : NotificationAction
    data class OnRead(
        val id: String,
        val notificationReadGesture:
        NotificationReadGesture
    ) :
        NotificationAction
    object OnClearAllRead : NotificationAction
    object OnClearAllNew : NotificationAction
    object OnMarkAllAsRead : NotificationAction
    data class OnDelete(val id: String) : NotificationAction
    data class OnDaemonCountRefresh(val newCount: Int) : NotificationAction

    /**
     * Carries the new and read lists together with a nullable message and stack trace, so one
     * action delivers both the lists and the error details.
     */
    data class OnNotificationError(
        val new: List<Notification>,
        val read: List<Notification>,
        val message: String?,
        val stackTrace: String?
    ): NotificationAction
    data class OnResetNotificationError(val id: String) : NotificationAction
}
