package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.theme.getDkColors
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import j0.b_2

internal object ComposableSingletonsNotificationTitleKt {
    /**
     * The description string labels the icon for accessibility. The tint comes from getDkColors,
     * so it follows the current theme.
     */
    var lambda_1: @Composable (() -> Unit) = {
        Icon(
            b_2.a(),
            "create-notification",
            tint = getDkColors().objects.icon
        )
    }

    var lambda_2: @Composable (() -> Unit) = {
        NotificationTitle(NotificationState.previewNotificationState(), {})
    }
}
