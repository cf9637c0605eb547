/*
 * Emits a plain player jackpot cell and a second one for the same id that carries a test win of
 * 400.00. With no enclosing layout, the caller decides where they go.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj

@Composable
@Suppress("SameParameterValue")
internal fun PlayerJackpotCellDefaultAndWonPreviewContent() {
        //preview 2
        PlayerJackpotCell(
            jackpotId = "jp1",
        )

        //preview 3
        PlayerJackpotCell(
            jackpotId = "jp1",
            jackpotWin = createJackpotWonTestObj(
                jackpotId = "jp1",
                amount = 400.00,
                userName = "Beavis",
            )
        )
}
