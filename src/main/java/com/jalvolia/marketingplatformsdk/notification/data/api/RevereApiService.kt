package com.jalvolia.marketingplatformsdk.notification.data.api

import com.jalvolia.marketingplatformsdk.core.api.contract.ErrorResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.BulkUpdateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.CreateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.CreateNotificationResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationCountResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.UpdateNotificationCommand
import com.jalvolia.networking.calladapter.NetworkResult
import qk.a_2
import qk.b_2
import qk.f_2
import qk.i
import qk.o_2
import qk.p_2
import qk.s_2
import qk.t_2

/**
 * Bulk delete, bulk update and create all use /notifications/v2/users/{userKey}, and delete and
 * update share the per-key path, so only the annotation tells these pairs apart. Bulk delete
 * passes its keys as a t_2 value named "NotificationKeys". Bulk update sends the same name inside
 * its body instead. Renaming either one separately breaks the match.
 */
interface RevereApiService {

    // Get notifications for the user.
    @f_2("/notifications/v2/users/{userKey}/list")
    suspend fun notifications(
        @s_2("userKey") userKey: String
    ): NetworkResult<List<NotificationResponse>>

    // Delete a notification for the user.
    @b_2("/notifications/v2/users/{userKey}/{notificationKey}")
    suspend fun deleteNotification(
        @s_2("userKey") userKey: String,
        @s_2("notificationKey") notificationKey: String
    ): NetworkResult<ErrorResponse>

    //Bulk Delete Notifications for the user
    @b_2("/notifications/v2/users/{userKey}")
    suspend fun bulkDeleteNotification(
        @s_2("userKey") userKey: String,
        @t_2("NotificationKeys") notificationKeys: List<String>
    ): NetworkResult<ErrorResponse>

    // Update a notification for the user.
    @p_2("/notifications/v2/users/{userKey}/{notificationKey}")
    suspend fun updateNotification(
        @s_2("userKey") userKey: String,
        @s_2("notificationKey") key: String,
        @a_2 body: UpdateNotificationCommand
    ): NetworkResult<ErrorResponse>

    //Bulk Update Notifications for the user
    @p_2("/notifications/v2/users/{userKey}")
    suspend fun bulkUpdateNotification(
        @s_2("userKey") userKey: String,
        @a_2 body: BulkUpdateNotificationCommand,
    ): NetworkResult<ErrorResponse>

    // Get notification counts for the user.
    @f_2("/notifications/v2/users/{userKey}/counts")
    suspend fun notificationCount(
        @s_2("userKey") userKey: String
    ): NetworkResult<NotificationCountResponse>

    // Create a notification for the user.
    @o_2("/notifications/v2/users/{userKey}")
    suspend fun createNotification(
        @s_2("userKey") userKey: String,
        @a_2 body: CreateNotificationCommand,
        @i("Authorization") authToken: String = "Add key here"
    ): NetworkResult<CreateNotificationResponse>
}
