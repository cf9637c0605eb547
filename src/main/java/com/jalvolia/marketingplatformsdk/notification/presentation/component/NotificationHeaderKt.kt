/*
 * Draws the header row of a notification list, with the title at the start and a group of action
 * buttons at the end. The caller supplies the click handlers. "Mark As Read" appears only when its
 * handler is passed, while "Clear All" always appears. The two previews render each variant.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
public fun NotificationHeader(
    title: String,
    onClearAll: () -> Unit,
    modifier: Modifier = Modifier,
    onMarkAsRead: (() -> Unit)? = null,
) {
    // The caller's modifier is extended with fillMaxWidth rather than replaced. SpaceBetween then
    // pushes the title to the start and the button group to the far end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = dkColors.text.default,
            style = MaterialTheme.typography.headlineLarge
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null handler leaves this button out entirely rather than showing it disabled.
            if (onMarkAsRead != null) {
                NotificationButton(
                    onClick = onMarkAsRead,
                    text = "Mark As Read"
                )
            }

            // This button comes last, so it always sits rightmost, 8 dp after "Mark As Read" when
            // both are shown.
            NotificationButton(
                onClick = onClearAll,
                text = "Clear All"
            )
        }
    }
}

@Preview
@Composable
private fun NotificationHeaderWithMarkAsRead_Preview() {
    MaterialTheme {
        NotificationHeader(
            title = "Notifications",
            onClearAll = {},
            onMarkAsRead = {}
        )
    }
}

@Preview
@Composable
private fun NotificationHeader_Preview() {
    MaterialTheme {
        NotificationHeader(
            title = "Notifications",
            onClearAll = {}
        )
    }
}
