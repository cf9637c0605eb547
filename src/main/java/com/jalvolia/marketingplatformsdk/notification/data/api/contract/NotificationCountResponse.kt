/*
 * Holds the new and read counts, parsed from the lowercase JSON keys new and read.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class NotificationCountResponse(
    @SerializedName("new") val newCount: Int,
    @SerializedName("read") val readCount: Int
)
