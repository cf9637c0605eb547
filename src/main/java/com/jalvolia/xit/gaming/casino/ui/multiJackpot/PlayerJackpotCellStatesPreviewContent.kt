/*
 * Stacks three player jackpot cells for one id in a column, with 16 dp spacers between them. The
 * first is default, the second is marked Unavailable and the third carries a test win record. Seen
 * together, they show how availability and a win change the same cell.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj

@Composable
@Suppress("SameParameterValue")
internal fun PlayerJackpotCellStatesPreviewContent() {
    Column(verticalArrangement = Arrangement.Top) {
        //preview 1
        PlayerJackpotCell(jackpotId = "jp1")
        // The column only aligns to the top and adds no spacing itself, so these spacers set the
        // gaps.
        Spacer(Modifier.height(16.dp))

        //preview 2
        PlayerJackpotCell(
            jackpotId = "jp1",
            availabilityStatus = JackpotV2AvailabilityStatus.Unavailable
        )
        Spacer(Modifier.height(16.dp))

        //preview 3
        PlayerJackpotCell(
            jackpotId = "jp1",
            jackpotWin = createJackpotWonTestObj(
                jackpotId = "jp1",
                amount = 400.0,
                playerId = "6",
                userName = "Beavis",
            )
        )
    }
}
