/*
 * Stacks a mix of jackpot cells in one column as preview content. Most are player cells given only
 * an id. One provider cell is built from test models, and one player cell also carries a win
 * record.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.createProviderJackpotModelV2

@Composable
@Suppress("SameParameterValue")
private fun JackpotCellListPreviewContent() {
    // Leaves 8 dp between each pair of neighbouring cells.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PlayerJackpotCell(jackpotId = "jpId1")

        PlayerJackpotCell(jackpotId = "jpId2")

        // The provider cell takes its model directly: a single pot with amount 30000.00, marked
        // Available.
        ProviderJackpotCell(
            jackpot = createProviderJackpotModelV2(
                pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Test Provider JP Pot", amount = 30000.00)),
            ),
            availabilityStatus = JackpotV2AvailabilityStatus.Available,
        )

        PlayerJackpotCell(jackpotId = "jpId3")

        PlayerJackpotCell(jackpotId = "jpId4")

        // Reuses an earlier id, now with a test win record of 200.00, so the won look shows beside
        // the plain one.
        PlayerJackpotCell(
            jackpotId = "jpId3",
            jackpotWin = createJackpotWonTestObj(
                jackpotId = "jp3",
                amount = 200.00,
                userName = "Beavis",
            )
        )
    }
}
