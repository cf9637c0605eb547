/*
 * Implementations supply a logo top padding and may override the primary button color, which
 * defaults to the Material theme primary.
 */
package com.jalvolia.accountplatform.fdlp.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color

interface FdlpTheme {
    val logoTopPadding: Dp

    @Composable
    fun getPrimaryButtonColor(): Color {
        return MaterialTheme.colorScheme.primary
    }
}
