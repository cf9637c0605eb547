/*
 * Gson serialises the status string under the NotificationStatus key.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class UpdateNotificationCommand(
    @SerializedName("NotificationStatus")
    val status: String,
)
