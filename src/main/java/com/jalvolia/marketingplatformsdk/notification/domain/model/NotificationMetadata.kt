/*
 * Carries a notification's nullable category string; Notification.preview sets it to CATEGORY.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

data class NotificationMetadata(
    val category: String?
)
