/*
 * Request body for creating a notification, mapping each property to the server's JSON key.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both expiration fields default to null, and Gson leaves out null fields unless serializeNulls is
 * enabled, so either field can be omitted.
 */
data class CreateNotificationCommand(
    @SerializedName("NotificationType")
    val notificationType: String,
    @SerializedName("ExpirationDay")
    val expirationDay: Int? = null,
    @SerializedName("ExpirationDateTimeUtc")
    val expirationDateTimeUtc: Date? = null,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("IconUrl")
    val iconUrl: String,
    @SerializedName("ActionURL")
    val actionUrl: String,
)
