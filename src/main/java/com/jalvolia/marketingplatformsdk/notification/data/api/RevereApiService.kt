package com.jalvolia.marketingplatformsdk.notification.data.api

import com.jalvolia.marketingplatformsdk.core.api.contract.ErrorResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.BulkUpdateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.CreateNotificationCommand
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.CreateNotificationResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationCountResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.UpdateNotificationCommand
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bulk delete, bulk update and create all use /notifications/v2/users/{userKey}, and delete and
 * update share the per-key path, so only the annotation tells these pairs apart. Bulk delete
 * passes its keys as a Query value named "NotificationKeys". Bulk update sends the same name inside
 * its body instead. Renaming either one separately breaks the match.
 */
interface RevereApiService {

    // Get notifications for the user.
    @GET("/notifications/v2/users/{userKey}/list")
    suspend fun notifications(
        @Path("userKey") userKey: String
    ): NetworkResult<List<NotificationResponse>>

    // Delete a notification for the user.
    @DELETE("/notifications/v2/users/{userKey}/{notificationKey}")
    suspend fun deleteNotification(
        @Path("userKey") userKey: String,
        @Path("notificationKey") notificationKey: String
    ): NetworkResult<ErrorResponse>

    //Bulk Delete Notifications for the user
    @DELETE("/notifications/v2/users/{userKey}")
    suspend fun bulkDeleteNotification(
        @Path("userKey") userKey: String,
        @Query("NotificationKeys") notificationKeys: List<String>
    ): NetworkResult<ErrorResponse>

    // Update a notification for the user.
    @PUT("/notifications/v2/users/{userKey}/{notificationKey}")
    suspend fun updateNotification(
        @Path("userKey") userKey: String,
        @Path("notificationKey") key: String,
        @Body body: UpdateNotificationCommand
    ): NetworkResult<ErrorResponse>

    //Bulk Update Notifications for the user
    @PUT("/notifications/v2/users/{userKey}")
    suspend fun bulkUpdateNotification(
        @Path("userKey") userKey: String,
        @Body body: BulkUpdateNotificationCommand,
    ): NetworkResult<ErrorResponse>

    // Get notification counts for the user.
    @GET("/notifications/v2/users/{userKey}/counts")
    suspend fun notificationCount(
        @Path("userKey") userKey: String
    ): NetworkResult<NotificationCountResponse>

    // Create a notification for the user.
    @POST("/notifications/v2/users/{userKey}")
    suspend fun createNotification(
        @Path("userKey") userKey: String,
        @Body body: CreateNotificationCommand,
        @Header("Authorization") authToken: String = "Add key here"
    ): NetworkResult<CreateNotificationResponse>
}
