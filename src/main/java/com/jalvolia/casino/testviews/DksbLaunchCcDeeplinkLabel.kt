/*
 * Renders the dksb cc launch link pattern in white for a RowScope slot, with the braces kept as
 * written.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DksbLaunchCcDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dksb://sb/casino/game/launch/{guid}/cc", color = Color.White)
}
