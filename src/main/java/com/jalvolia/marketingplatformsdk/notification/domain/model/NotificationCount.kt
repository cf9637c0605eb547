/*
 * Wraps a single count of new notifications in a data class.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

data class NotificationCount(
    val newCount: Int,
)
