/*
 * Supplies the user-facing text for the notification screen, from action labels to empty-state
 * messages, and formats a creation date relative to a reference time.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.repository

import java.util.Date

internal interface NotificationResourceRepository {
    fun markAllAsRead(): String
    fun clearAll(): String
    fun title(): String
    fun new(): String
    fun read(): String
    fun viewPromotion(): String
    fun noNewNotifications(): String
    fun noNewNotificationsDetail(): String
    fun delete(): String
    fun markAsRead(): String
    /**
     * now defaults to the current time, so callers pass it only to fix the reference point.
     */
    fun relativeTimestamp(createdDate: Date, now: Date = Date()): String
}
