/*
 * Groups notifications into separate lists of new and read ones.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

data class NotificationsList(
    val new: List<Notification>,
    val read: List<Notification>
)
