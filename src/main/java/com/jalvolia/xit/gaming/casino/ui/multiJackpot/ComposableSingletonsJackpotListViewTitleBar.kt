/*
 * Holds one stored composable lambda that draws the filled Close icon tinted with the theme's
 * white color, labeled Close for accessibility services.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.white
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

object `ComposableSingletons$JackpotListViewTitleBarKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = white
        )
    }
}
