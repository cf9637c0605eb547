/*
 * Shows the dkcs direct game link pattern in white inside RowScope content, and the braces are not
 * filled in.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DkcsGameDirectDeeplinkLabel: @Composable RowScope.() -> Unit = {
    Text(text = "dkcs://sb/casino/game/{gameGuid}/direct", color = Color.White)
}
