/*
 * Gson fills this class from a notification JSON object using the capitalised keys in the
 * SerializedName annotations; toNotification then turns it into the domain Notification, dropping
 * statusName and errorStatus.
 */
package com.jalvolia.marketingplatformsdk.notification.data.api.contract

import com.jalvolia.marketingplatformsdk.core.api.contract.ErrorStatusResponse
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Status holds the numeric code that NotificationStatus.from converts; content and metadata may be
 * absent.
 */
data class NotificationResponse(
    @SerializedName("Content")
    val content: NotificationContentResponse?,
    @SerializedName("Id")
    val id: String,
    @SerializedName("CreatedDate")
    val createdDate: Date,
    @SerializedName("ReadDate")
    val readDate: Date,
    @SerializedName("ExpiresOn")
    val expiresOn: Date,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("StatusName")
    val statusName: String,
    @SerializedName("Metadata")
    val metadata: NotificationMetadataResponse?,
    @SerializedName("ErrorStatus")
    val errorStatus: ErrorStatusResponse?
)
