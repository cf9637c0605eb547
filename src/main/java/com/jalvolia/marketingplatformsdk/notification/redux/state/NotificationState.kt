/*
 * Holds the immutable state behind a notification view: separate new and read lists, refresh and
 * mount flags, an optional error, the display strings and a function that formats each
 * notification's relative timestamp. getNotificationType classifies an id by looking only in the
 * new list. A companion factory builds a fixed sample state.
 */
package com.jalvolia.marketingplatformsdk.notification.redux.state

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.notification.data.extension.findByNotificationId
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationType
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification

data class NotificationState(
    val title: String,
    val product: MPProduct,
    val operator: Operator,
    val isRefreshing: Boolean,
    val isMounted: Boolean,
    val new: List<Notification>,
    val read: List<Notification>,
    val newNotificationCount: Int,
    val notificationErrorInfoState: NotificationErrorInfoState? = null,
    val noNewNotificationTitle: String,
    val noNewNotificationDetails: String,
    val viewPromotionsButton: String,
    val newTitle: String,
    val readTitle: String,
    val markAsRead: String,
    val markAllAsRead: String,
    val delete: String,
    val clearAll: String,
    val calculateRelativeTimestamp: (Notification) -> String,
) {
    /**
     * An id the lookup does not find in new counts as Read, including an id that is in neither
     * list.
     */
    internal fun getNotificationType(id: String): NotificationType =
        if (new.findByNotificationId(id = id) != null) NotificationType.New
        else NotificationType.Read

    /**
     * The result depends only on the two lists, so newNotificationCount has no effect on it.
     */
    val isEmpty: Boolean
        get() = new.isEmpty() && read.isEmpty()

    companion object {
        // With no arguments, both lists are empty, yet newNotificationCount is still 10 and the
        // error state is non-null with a null message and stack trace. Every timestamp formats as
        // "NOW".
        fun previewNotificationState(
            new: List<Notification> = listOf(),
            read: List<Notification> = listOf(),
            product: MPProduct = MPProduct.Sportsbook,
            operator: Operator = Operator.JalvoLia,
        ): NotificationState = NotificationState(
            title = "Notifications",
            product = product,
            operator = operator,
            isRefreshing = false,
            isMounted = false,
            new = new,
            read = read,
            newNotificationCount = 10,
            notificationErrorInfoState = NotificationErrorInfoState(
                message = null,
                stackTrace = null
            ),
            noNewNotificationTitle = "No New Notifications",
            noNewNotificationDetails = "View your Promotions to earn rewards\n" +
                    "from Examplebet",
            viewPromotionsButton = "View Promotions",
            newTitle = "New",
            readTitle = "Read",
            markAsRead = "MARK\n AS READ",
            markAllAsRead = "Mark As Read",
            delete = "DELETE",
            clearAll = "Clear All",
            calculateRelativeTimestamp = { "NOW" }
        )
    }
}
