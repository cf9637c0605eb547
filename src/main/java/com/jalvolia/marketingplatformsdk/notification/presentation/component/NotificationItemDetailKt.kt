/*
 * Lays out the text of one notification as a vertical stack: a category-and-timestamp line, then
 * the title, then the message. Title and message styles are copies of Material typography entries
 * with adjusted weight, spacing and line height. Their colours come from dkColors, and the preview
 * shows sample values.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
public fun NotificationItemDetail(
    title: String,
    timestamp: String,
    message: String,
    category: String
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Category and timestamp go to their own composable, which is placed above the title.
        NotificationCategoryAndTimestamp(
            category = category,
            timestamp = timestamp
        )

        // Uses bodySmall made semi-bold (W600) with an 18 sp line height. This matches the message
        // below, so both lines share the same vertical spacing.
        Text(
            text = title,
            color = dkColors.text.default,
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.W600,
                lineHeight = 18.sp
            )
        )
        // The label text colour sets the message apart from the title, with 0.6 sp of added letter
        // spacing.
        Text(
            text = message,
            color = dkColors.text.label,
            style = MaterialTheme.typography.labelSmall.copy(
                letterSpacing = 0.6.sp,
                lineHeight = 18.sp
            )
        )
    }
}

@Preview
@Composable
fun NotificationItemDetail_Preview() {
    MaterialTheme {
        NotificationItemDetail(
            title = "Welcome",
            timestamp = "1h ago",
            message = "Check out the latest offers.",
            category = "Promotions"
        )
    }
}
