/*
 * Builds NotificationListContent previews from lists of preview notifications, with no-op
 * callbacks, and the lambda after each wraps it in MPTheme. Both cases pass a two-item list first
 * and a four-item list second. They differ only in which statuses each list holds.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

internal object ComposableSingletonsNotificationListContentKt {
    /**
     * The lists are built with mutableStateListOf directly in the composable body without
     * remember, so every recomposition creates fresh lists. Here the first list holds two
     * ACKNOWLEDGED items and the second holds four default-status items.
     */
    var lambda_1: @Composable (() -> Unit) = {
        val notifications =
            mutableStateListOf(
                Notification.Companion.preview(),
                Notification.Companion.preview(),
                Notification.Companion.preview(),
                Notification.Companion.preview()
            )
        val list =
            mutableStateListOf(
                Notification.Companion.preview(NotificationStatus.ACKNOWLEDGED),
                Notification.Companion.preview(NotificationStatus.ACKNOWLEDGED)
            )
        NotificationListContent(
            {},
            {},
            NotificationState.previewNotificationState(list, notifications)
        )
    }

    var lambda_2: @Composable (() -> Unit) = {
        MPTheme(content = lambda_1)
    }

    /**
     * This uses the same argument layout as lambda_1. This time the four-item list is all READ,
     * and the two-item list uses preview's default status.
     */
    var lambda_3: @Composable (() -> Unit) = {
        val notifications =
            mutableStateListOf(
                Notification.Companion.preview(NotificationStatus.READ),
                Notification.Companion.preview(NotificationStatus.READ),
                Notification.Companion.preview(NotificationStatus.READ),
                Notification.Companion.preview(NotificationStatus.READ)
            )
        NotificationListContent(
            {},
            {},
            NotificationState.previewNotificationState(
                mutableStateListOf(
                    Notification.Companion.preview(),
                    Notification.Companion.preview()
                ),
                notifications
            )
        )
    }

    var lambda_4: @Composable (() -> Unit) = {
        MPTheme(content = lambda_3)
    }
}
