/*
 * Renders the gnog cash launch link pattern, which has no sb/casino segment, as white Text in
 * RowScope.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogLaunchCashDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/launch/{guid}/cash", color = Color.White)
}
