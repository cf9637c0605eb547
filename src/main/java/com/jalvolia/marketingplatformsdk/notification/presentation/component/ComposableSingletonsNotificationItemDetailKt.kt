/*
 * Renders NotificationItemDetail with fixed sample strings for title, time, body and category, in
 * that argument order. A second lambda runs it inside MPTheme.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme

internal object ComposableSingletonsNotificationItemDetailKt {
    var lambda_1: @Composable (() -> Unit) = {
        NotificationItemDetail(
            "NOTIFICATION TITLE",
            "2 HOURS AGO",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod",
            "CATEGORY TITLE"
        )
    }

    var lambda_2: @Composable (() -> Unit) = {
        MPTheme(content = lambda_1)
    }
}
