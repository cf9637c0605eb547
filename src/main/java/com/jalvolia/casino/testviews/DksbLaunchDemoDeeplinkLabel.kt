/*
 * Shows the dksb demo launch link pattern as white Text inside RowScope content, and the braces
 * are printed verbatim.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DksbLaunchDemoDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dksb://sb/casino/game/launch/{guid}/demo", color = Color.White)
}
