/*
 * Renders one NotificationItem from the preview notification with no-op callbacks. The "\n" in the
 * first label splits the mark-as-read text over two lines.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification

internal object ComposableSingletonsNotificationItemKt {
    var lambda_1: @Composable (() -> Unit) = {
        NotificationItem(
            Notification.Companion.preview(),
            "MARK\n AS READ",
            "DELETE",
            "NOW",
            {},
            {}
        )
    }
}
