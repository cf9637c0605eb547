/*
 * Shows a notification's category and timestamp on one full-width row. SpaceBetween pushes the
 * category to the start edge and the timestamp to the end edge. Both use the theme's label colour
 * and one shared small style.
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
import androidx.compose.ui.unit.sp
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
fun NotificationCategoryAndTimestamp(
    category: String,
    timestamp: String,
    modifier: Modifier = Modifier,
) {
    // One style is built here and given to both texts so they always match: bodySmall with its
    // size forced to 10sp and its line height to 14sp.
    val textStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp, lineHeight = 14.sp)
    // Top alignment keeps the two texts level at their first line when one of them wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = category,
            color = dkColors.text.label,
            style = textStyle,
        )

        Text(
            text = timestamp,
            color = dkColors.text.label,
            style = textStyle,
        )
    }
}
