package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Same dksb launch path as the cash page, ending in cc instead.
 */
val DeeplinkGameLaunchTestPage11: @Composable RowScope.() -> Unit = {
    Text(text = "dksb://sb/casino/game/launch/{guid}/cc", color = v_2.g)
}
