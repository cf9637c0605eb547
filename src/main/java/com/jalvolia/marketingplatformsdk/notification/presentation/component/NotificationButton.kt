/*
 * Draws a button with the large theme shape, a dkColors background and a 1dp dkColors border,
 * labelled with the given text in bold bodyMedium type. Clicks go straight to onClick, and the
 * caller's modifier is applied to the Button itself.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
fun NotificationButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = dkColors.objects.background,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = dkColors.objects.border,
        )
    ) {
        // bodyMedium is copied with bold weight and a fixed 20sp line height, so the label keeps
        // this spacing whatever line height the theme's bodyMedium uses.
        Text(
            text = text,
            color = dkColors.text.default,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
            ),
        )
    }
}
