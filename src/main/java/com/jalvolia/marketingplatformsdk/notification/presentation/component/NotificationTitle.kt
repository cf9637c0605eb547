/*
 * Renders the tappable header row of the notification screen: a back-arrow icon, then the title
 * taken from NotificationState, then a weighted spacer that fills the rest of the width. The
 * preview wraps it in MaterialTheme with sample state in light and dark modes.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

/**
 * Previews the title row in both light and dark themes using sample preview state; taps do nothing
 * here.
 */
@PreviewLightDark
@Composable
private fun BackArrowTitle_Preview() {
    MaterialTheme { NotificationTitle(state = NotificationState.previewNotificationState(), onClick = {}) }
}

@Composable
fun NotificationTitle(
    state: NotificationState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClickAdd: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.clickable(onClick = { onClick() })
    ) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "back",
            tint = dkColors.objects.icon
        )
        // Text colour comes from the SDK's own palette rather than the Material scheme, while the
        // text size comes from Material typography.
        Text(state.title, color = dkColors.text.default, style = MaterialTheme.typography.headlineSmall)
        // Weight 1f takes all leftover width, keeping the icon and title pinned to the start of
        // the row.
        Spacer(Modifier.weight(1f))
    }
}
