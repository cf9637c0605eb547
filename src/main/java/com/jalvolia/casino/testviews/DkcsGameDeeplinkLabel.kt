/*
 * Draws the dkcs game deep link pattern as white Text for any RowScope slot, such as a Row or
 * Button, with its braces printed as written.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DkcsGameDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dkcs://sb/casino/game/{gameGuid}", color = Color.White)
}
