/*
 * Shows the gnog direct game link pattern in white for a RowScope slot, and the braces are not
 * substituted.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogGameDirectDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://sb/casino/game/{gameGuid}/direct", color = Color.White)
}
