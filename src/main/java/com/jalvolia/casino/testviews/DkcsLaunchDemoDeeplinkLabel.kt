/*
 * Shows the dkcs demo launch link pattern as white text for a RowScope slot, with the braces
 * printed literally.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DkcsLaunchDemoDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dkcs://sb/casino/game/launch/{guid}/demo", color = Color.White)
}
