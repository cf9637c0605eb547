/*
 * Renders NotificationIcon with a null argument, and the second lambda runs that inside MPTheme,
 * which shows the icon's null case under the theme.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme

internal object ComposableSingletonsNotificationIconKt {
    var lambda_1: @Composable (() -> Unit) = {
        NotificationIcon(null)
    }

    var lambda_2: @Composable (() -> Unit) = {
        MPTheme(content = lambda_1)
    }
}
