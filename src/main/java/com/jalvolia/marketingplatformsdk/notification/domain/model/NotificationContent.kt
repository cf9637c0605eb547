/*
 * Holds a notification's display text, icon and action links and a content type string, all
 * nullable, with a preview factory of fixed sample values.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

data class NotificationContent(
    val title: String?,
    val message: String?,
    val iconUrl: String?,
    val actionUrl: String?,
    val contentType: String?
) {
    companion object {
        /**
         * Returns the same fixed strings on every call, so two previews compare equal as data
         * class instances.
         */
        fun preview() = NotificationContent(
            title = "NOTIFICATION TITLE",
            message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod",
            iconUrl = "https://cdn.example/images/devices.png",
            actionUrl = "https://api.example/r/preview",
            contentType = "SimpleNotificationContent"
        )
    }
}
