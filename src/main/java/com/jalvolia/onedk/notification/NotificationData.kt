package com.jalvolia.onedk.notification

/**
 * What the notification bell shows: the number of notifications the user has not seen yet. The
 * bell shows no badge at 0.
 */
data class NotificationData(
    val numberOfUnseenNotifications: Int = 0,
)
