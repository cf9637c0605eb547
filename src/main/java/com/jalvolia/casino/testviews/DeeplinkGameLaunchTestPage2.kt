package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import h1.v_2

/**
 * Shows the literal pattern; the {guid} placeholder stays as text.
 */
val DeeplinkGameLaunchTestPage2: @Composable RowScope.() -> Unit = {
    Text(text = "dkcs://sb/casino/game/launch/{guid}/demo", color = v_2.g)
}
