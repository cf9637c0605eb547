/*
 * Draws the gnog casino info link pattern in white for a RowScope slot, with the braces left
 * unfilled.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogCasinoInfoDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://sb/casino/game/info/{guid}", color = Color.White)
}
