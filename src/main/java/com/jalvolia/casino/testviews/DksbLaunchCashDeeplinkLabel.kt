/*
 * Draws the dksb cash launch link pattern as white Text in RowScope content, and the braces are
 * shown unchanged.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DksbLaunchCashDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dksb://sb/casino/game/launch/{guid}/cash", color = Color.White)
}
