/*
 * Declares the data operations the notification use cases rely on, each scoped by a user key: a
 * stream of service events, fetching notifications and a new-notification count, creating a test
 * notification, and changing status or deleting, one at a time or in bulk.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.repository

import com.jalvolia.marketingplatformsdk.core.api.event.ServiceEvent
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import kotlinx.coroutines.flow.Flow

internal interface NotificationRepository {
    fun apiServiceEvent(): Flow<ServiceEvent>
    suspend fun createTestNotification(userKey: String): String

    suspend fun newNotificationCount(userKey: String): Int

    suspend fun notifications(userKey: String): List<Notification>
    /**
     * Status travels as a plain string; the read use case passes
     * NotificationStatus.ACKNOWLEDGED.title() here and to the single update.
     */
    suspend fun bulkUpdateBellNotifications(userKey: String, status: String, ids: List<String>): Boolean
    suspend fun updateNotificationStatus(
        userKey: String,
        status: String,
        id: String,
    ): Boolean
    suspend fun deleteNotification(userKey: String, id: String): Boolean
    suspend fun bulkDeleteNotifications(userKey: String, ids: List<String>): Boolean
}
