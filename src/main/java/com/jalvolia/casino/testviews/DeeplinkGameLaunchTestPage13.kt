package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Same path as the dkcs demo page, under the dksb scheme instead.
 */
val DeeplinkGameLaunchTestPage13: @Composable RowScope.() -> Unit = {
    Text(text = "dksb://sb/casino/game/launch/{guid}/demo", color = v_2.g)
}
