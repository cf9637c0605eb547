package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Shows the gnog launch path without sb/casino, ending in cash.
 */
val DeeplinkGameLaunchTestPage18: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/launch/{guid}/cash", color = v_2.g)
}
