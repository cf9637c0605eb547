/*
 * Converts API responses into domain models and adds helpers over lists of domain notifications.
 * toNotification hands nested content and metadata to their own converters and keeps them null
 * when the response has none. The list helpers never change the receiver; updateNotifications
 * returns a new list.
 */
package com.jalvolia.marketingplatformsdk.notification.data.extension

import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationContentResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationCountResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationMetadataResponse
import com.jalvolia.marketingplatformsdk.notification.data.api.contract.NotificationResponse
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationContent
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationCount
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationMetadata
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus

/**
 * Returns the first notification with this id, or null if none matches, so later duplicates are
 * ignored.
 */
internal fun List<Notification>.findByNotificationId(id: String): Notification? =
    firstOrNull { it.id == id }

internal fun NotificationResponse.toNotification() =
    Notification(
        id = id,
        createdDate = createdDate,
        readDate = readDate,
        expiresOn = expiresOn,
        status = NotificationStatus.from(status),
        content = content?.toNotificationContent(),
        metadata = metadata?.toNotificationMetadata()
    )

internal fun NotificationContentResponse.toNotificationContent() =
    NotificationContent(
        title = title,
        message = message,
        iconUrl = iconUrl,
        actionUrl = actionUrl,
        contentType = contentType
    )

internal fun NotificationCountResponse.toNotificationCount() =
    NotificationCount(
        newCount = newCount
    )

internal fun NotificationMetadataResponse.toNotificationMetadata() =
    NotificationMetadata(category = category)

/**
 * Keeps the order and sets isError on each notification whose id is in ids. For ids ["a"] and
 * notifications a and b, only a is copied and b is returned unchanged.
 */
internal fun List<Notification>.updateNotifications(ids: List<String>, isError: Boolean) =
    map {
        if (it.id in ids) {
            it.copy(isError = isError)
        } else {
            it
        }
    }
