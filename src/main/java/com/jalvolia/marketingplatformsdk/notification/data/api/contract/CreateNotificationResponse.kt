/*
 * Response to creating a notification, holding the new notification's key.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class CreateNotificationResponse(
    @SerializedName("NotificationKey") val notificationKey: String
)
