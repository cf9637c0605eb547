/*
 * Wraps the remote notification API behind the domain repository. Each method fetches the service
 * from the API client, calls one endpoint, and unwraps the call with toResult. It then maps the
 * payload to domain models, or for write operations collapses it to a success flag. Service events
 * from the client are passed through with nulls removed. Nothing is cached between calls.
 */
package com.jalvolia.marketingplatformsdk.notification.data.repository

import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformsdk.core.api.contract.ErrorResponse
import com.jalvolia.marketingplatformsdk.core.api.event.ServiceEvent
import com.jalvolia.marketingplatformsdk.core.networking.toResult
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.BulkUpdateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationCountResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.UpdateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.extension.toNotification
import com.jalvolia.marketingplatformsdk.notification.data.extension.toNotificationCount
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class DefaultNotificationRepository(
    private val revereApiClient: RevereApiClient,
    private val environmentFlow: StateFlow<Environment>,
) : NotificationRepository {

    override fun apiServiceEvent(): Flow<ServiceEvent> {
        // Null emissions from the client's serviceEvent are dropped, so collectors only receive
        // actual events.
        return revereApiClient.serviceEvent.filterNotNull()
    }

    override suspend fun newNotificationCount(userKey: String): Int {
        val response: NotificationCountResponse = revereApiClient.service()
            .notificationCount(userKey)
            .toResult()

        // The response is mapped to the count model and only its newCount is returned; any other
        // fields are discarded.
        return response.toNotificationCount().newCount
    }

    override suspend fun notifications(userKey: String): List<Notification> {
        val response: List<NotificationResponse> = revereApiClient.service()
            .notifications(userKey)
            .toResult()

        // Each response item is mapped one to one, keeping server order; an empty response yields
        // an empty list.
        return response.map { notification -> notification.toNotification() }
    }

    override suspend fun deleteNotification(userKey: String, id: String): Boolean {
        val response: ErrorResponse? = revereApiClient.service()
            .deleteNotification(userKey, id)
            .toResult()

        // The unwrapped body is typed as a nullable ErrorResponse. Only a decoded ErrorResponse
        // gives false. A null body falls to the else branch and counts as success. The three write
        // methods below use the same rule.
        return when (response) {
            is ErrorResponse -> false
            else -> true
        }
    }

    /**
     * The status string is wrapped in UpdateNotificationCommand and sent as given. Its value is
     * not checked here.
     */
    override suspend fun updateNotificationStatus(userKey: String, status: String, id: String): Boolean {
        val response: ErrorResponse? = revereApiClient.service()
            .updateNotification(userKey, id, UpdateNotificationCommand(status = status))
            .toResult()

        return when (response) {
            is ErrorResponse -> false
            else -> true
        }
    }

    /**
     * The id list goes to the endpoint unchanged. Empty lists and duplicate ids are not filtered
     * here.
     */
    override suspend fun bulkDeleteNotifications(userKey: String, ids: List<String>): Boolean {
        val response: ErrorResponse? = revereApiClient.service()
            .bulkDeleteNotification(userKey, ids)
            .toResult()

        return when (response) {
            is ErrorResponse -> false
            else -> true
        }
    }

    override suspend fun bulkUpdateBellNotifications(
        userKey: String, status: String, ids: List<String>
    ): Boolean {
        // The command is built positionally, with status first and ids second, so the argument
        // order must match the command's constructor.
        val response: ErrorResponse? = revereApiClient.service()
            .bulkUpdateNotification(userKey, BulkUpdateNotificationCommand(status, ids))
            .toResult()

        return when (response) {
            is ErrorResponse -> false
            else -> true
        }
    }

    // Test notifications cannot be created in this build, so this always fails.
    override suspend fun createTestNotification(userKey: String): String {
        environmentFlow.value
        throw IllegalStateException("!!!Can only create notification in TEST environment and in DEBUG mode!!!")
    }
}
