package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Shows the same info path with the sb/casino segments kept.
 */
val DeeplinkGameLaunchTestPage17: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://sb/casino/game/info/{guid}", color = v_2.g)
}
