/*
 * Renders NotificationHeader with the labels "READ" and "NEW", and the lambda after each runs it
 * inside MPTheme. Only the NEW variant also passes a trailing empty lambda.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme

internal object ComposableSingletonsNotificationHeaderKt {
    var lambda_1: @Composable (() -> Unit) = {
        NotificationHeader("READ", {})
    }

    var lambda_2: @Composable (() -> Unit) = {
        MPTheme(content = lambda_1)
    }

    var lambda_3: @Composable (() -> Unit) = {
        NotificationHeader("NEW", {}) {}
    }

    var lambda_4: @Composable (() -> Unit) = {
        MPTheme(content = lambda_3)
    }
}
