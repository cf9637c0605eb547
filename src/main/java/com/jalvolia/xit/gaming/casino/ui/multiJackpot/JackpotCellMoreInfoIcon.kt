/*
 * Draws the filled Info icon tinted Grey400. "More Info" is its content description for
 * accessibility services.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.theme.Grey400
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

@Composable
@Suppress("SameParameterValue")
internal fun JackpotCellMoreInfoIcon() {
    Icon(Icons.Filled.Info, "More Info", Modifier, Grey400)
}
