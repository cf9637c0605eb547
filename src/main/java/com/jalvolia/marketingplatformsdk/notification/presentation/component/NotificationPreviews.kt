package com.jalvolia.marketingplatformsdk.notification.presentation.component

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalvolia.marketingplatformsdk.notification.domain.model.Notification
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus

/**
 * Previews a composable in night mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
internal annotation class DkPreviewNightMode

/**
 * Sample notifications for previews: a new one first, then a read one.
 */
internal class NotificationPreviewParameter : PreviewParameterProvider<Notification> {
    override val values: Sequence<Notification> = sequenceOf(
        Notification.preview(status = NotificationStatus.NEW),
        Notification.preview(status = NotificationStatus.READ),
    )
}
