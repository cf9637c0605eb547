/*
 * Keeps one composable lambda that draws the close icon, which FinplatHeader passes as the content
 * of its close IconButton.
 */
package com.jalvolia.financialplatformsdk.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvolia.financialplatformsdk.R

internal object ComposableSingletonsFinplatHeaderKt {
    /**
     * Each read returns this same instance: a white 48dp Close icon labelled by the
     * accessibility_close string.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.accessibility_close),
            modifier = Modifier.size(48.dp),
            tint = Color.White
        )
    }
}
