/*
 * Shows the gnog cc launch link pattern, which has no sb/casino segment, in white for RowScope
 * content.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogLaunchCcDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/launch/{guid}/cc", color = Color.White)
}
