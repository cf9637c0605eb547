/*
 * Wraps an optional category written under the lowercase JSON key category.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class NotificationMetadataCommand(
     @SerializedName("category") val category: String?
)
