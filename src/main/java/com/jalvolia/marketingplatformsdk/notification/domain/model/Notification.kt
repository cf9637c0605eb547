/*
 * Immutable notification record with dates, a status and optional content and metadata, plus a
 * preview factory that fills every field with placeholder values.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

import java.util.Date
import java.util.UUID

data class Notification(
    val id: String,
    val createdDate: Date,
    val readDate: Date,
    val expiresOn: Date,
    val status: NotificationStatus,
    val content: NotificationContent?,
    val metadata: NotificationMetadata?,
    val isError: Boolean = false
) {
    companion object {
        /**
         * Each call yields a fresh random id and sets all three dates to the current moment;
         * isError keeps its false default.
         */
        fun preview(status: NotificationStatus = NotificationStatus.NEW) = Notification(
            id = UUID.randomUUID().toString(),
            createdDate = Date(),
            readDate = Date(),
            expiresOn = Date(),
            status = status,
            content = NotificationContent.preview(),
            metadata = NotificationMetadata("CATEGORY")
        )
    }
}
