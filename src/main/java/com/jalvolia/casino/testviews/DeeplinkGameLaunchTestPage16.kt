package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Shows the info path without the sb/casino segments; {guid} stays as text.
 */
val DeeplinkGameLaunchTestPage16: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/info/{guid}", color = v_2.g)
}
