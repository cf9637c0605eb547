/*
 * Renders one player jackpot cell for id jp1 with the other arguments at their defaults.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable

@Composable
@Suppress("SameParameterValue")
internal fun PlayerJackpotCellPreviewContent() {
        //preview 1
        PlayerJackpotCell(jackpotId = "jp1",)
}
