/*
 * Both lambdas render NotificationContent from the same default preview state, with every callback
 * a no-op. Their bodies are identical, so either one draws the same screen.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

internal object ComposableSingletonsNotificationContentKt {
    var lambda_1: @Composable (() -> Unit) = {
        NotificationContent(
            NotificationState.previewNotificationState(),
            {},
            {},
            {}
        ) {}
    }

    var lambda_2: @Composable (() -> Unit) = {
        NotificationContent(
            NotificationState.previewNotificationState(),
            {},
            {},
            {}
        ) {}
    }
}
