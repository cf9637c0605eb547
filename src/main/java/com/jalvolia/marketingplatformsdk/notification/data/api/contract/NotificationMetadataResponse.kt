/*
 * Wraps an optional category read from the capitalized JSON key Category.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.google.gson.annotations.SerializedName

data class NotificationMetadataResponse(
     @SerializedName("Category") val category: String?
)
