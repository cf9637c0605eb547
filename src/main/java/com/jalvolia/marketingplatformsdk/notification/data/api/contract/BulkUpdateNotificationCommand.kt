package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

/**
 * Status is a free string that is not checked here. Keys use the same "NotificationKeys" name as
 * bulk delete.
 */
data class BulkUpdateNotificationCommand(
    // Status of the notification.
    @SerializedName("NotificationStatus") val status: String,
    // List of notification keys.
    @SerializedName("NotificationKeys") val keys: List<String>,
)
