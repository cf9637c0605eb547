/*
 * Supplies an Add icon tinted with the theme's icon colour, whose text serves as the content
 * description. It also renders a NotificationTitle from the default preview state with a no-op
 * callback.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

internal object ComposableSingletonsNotificationTitleKt {
    var lambda_1: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Add,
            "create-notification",
            tint = dkColors.objects.icon
        )
    }

    var lambda_2: @Composable (() -> Unit) = {
        NotificationTitle(NotificationState.previewNotificationState(), {})
    }
}
