/*
 * Renders the gnog game link pattern as white Text inside RowScope content, with the braces
 * printed as written.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogGameDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://sb/casino/game/{gameGuid}", color = Color.White)
}
