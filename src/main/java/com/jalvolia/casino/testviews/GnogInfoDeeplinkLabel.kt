/*
 * Draws the shorter gnog info link pattern, which has no sb/casino segment, as white RowScope
 * text.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GnogInfoDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "gnog://game/info/{guid}", color = Color.White)
}
