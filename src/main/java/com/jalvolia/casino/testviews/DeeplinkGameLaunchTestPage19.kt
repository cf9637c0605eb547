package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Shows the same gnog launch path as the cash page, ending in cc.
 */
val DeeplinkGameLaunchTestPage19: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/launch/{guid}/cc", color = v_2.g)
}
