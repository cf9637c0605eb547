package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.runtime.Composable
import c0.s_2

/**
 * Draws nothing and ignores both arguments, for item slots that show no content.
 */
internal val emptyItemContent: @Composable (s_2, Int) -> Unit = { _, _ -> }
