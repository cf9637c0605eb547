/*
 * Holds one stored composable lambda that draws the filled Expand icon tinted with the theme's
 * white color, with the content description Expand read by accessibility services.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.white
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Expand

object `ComposableSingletons$JackpotHeaderViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Expand,
            contentDescription = "Expand",
            tint = white,
        )
    }
}
