/*
 * Holds a notification's display content parsed from JSON. Every field is nullable because Gson
 * leaves absent keys as null.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class NotificationContentResponse(
    @SerializedName("Message") val message: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("ActionURL") val actionUrl: String?,
    @SerializedName("ContentType") val contentType: String?,
    @SerializedName("IconUrl") val iconUrl: String?
)
