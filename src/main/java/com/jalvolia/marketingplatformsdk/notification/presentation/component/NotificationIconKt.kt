/*
 * Shows a notification's icon as a remote image centred in a 40 dp box with a faintly tinted
 * background in the theme's large shape. The preview function wraps it in MaterialTheme with a
 * sample URL.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.presentation.RemoteImage
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
fun CategoryIcon_Preview() {
    MaterialTheme {
        NotificationIcon(iconUrl = "https://cdn.example/icon.png")
    }
}

@Composable
public fun NotificationIcon(
    iconUrl: String?,
    modifier: Modifier = Modifier
) {
    // The icon colour at 8% alpha gives the light tint behind the image. Modifiers from the caller
    // come first in the chain.
    Box(
        modifier = modifier
            .background(
                dkColors.objects.icon.copy(alpha = 0.08f),
                MaterialTheme.shapes.large
            )
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // The nullable URL is passed through unchanged as the image model.
        RemoteImage(
            modifier = Modifier,
            model = iconUrl
        )
    }
}
