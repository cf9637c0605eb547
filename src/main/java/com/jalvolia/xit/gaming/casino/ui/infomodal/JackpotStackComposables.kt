/*
 * Previews JackpotStack by stacking two CAD jackpots in a column. The first is not opted in and
 * has four pots whose amounts carry one to four decimal places. One of its pots is given a
 * must-hit amount and another a must-hit time. The second has an unknown opt status, a zero
 * contribution value and a single nine-digit pot.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot

internal object JackpotStackComposables {

    @Composable
    @LightDarkPreviews
    private fun DefaultPREMIUMJackpotStackPreview() {
        // Arrangement.spacedBy(20.dp) puts 20 dp between the two stacks only, with no space before
        // the first or after the last.
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The amounts step down from 400_000.1 to 100.1234, each with one more decimal digit
            // than the one before. All four pots share the potId "potId", and the names mix upper
            // case with lower case ("mini").
            JackpotStack(
                currencyCode = "CAD",
                jalvoLiaJackpot = JalvoLiaJackpot(
                    id = "jackpotId",
                    title = "JalvoLia Progressive Jackpot",
                    details = "details",
                    isAutoOptIn = false,
                    contributionValue = 10.0,
                    playerContributionPct = 0.1,
                    userOptStatus = PCJPOptStatus.NotOptedIn,
                    pots = listOf(
                        Pot(
                            potId = "potId",
                            amount = 400_000.1,
                            name = "MAX",
                            mustHitByAmount = null,
                            mustHitByTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            amount = 30_000.12,
                            name = "MAJOR",
                            mustHitByAmount = 500_000.0,
                            mustHitByTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            amount = 2_000.123,
                            name = "MID",
                            mustHitByAmount = null,
                            mustHitByTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            amount = 100.1234,
                            name = "mini",
                            mustHitByAmount = null,
                            mustHitByTime = 1693427958174,
                        ),
                    ),
                ),
            )
            // This case has only one pot, with PCJPOptStatus.Unknown and contributionValue 0.0.
            // Its amount of 123_456_789.0 has nine integer digits, against six at most in the
            // first stack, and no fractional part.
            JackpotStack(
                currencyCode = "CAD",
                jalvoLiaJackpot = JalvoLiaJackpot(
                    id = "jackpotId",
                    title = "JalvoLia Jackpot",
                    details = "details",
                    isAutoOptIn = false,
                    contributionValue = 0.0,
                    playerContributionPct = 0.1,
                    userOptStatus = PCJPOptStatus.Unknown,
                    pots = listOf(
                        Pot(
                            potId = "potId",
                            amount = 123_456_789.0,
                            name = "MAX",
                            mustHitByAmount = null,
                            mustHitByTime = null,
                        ),
                    ),
                ),
            )
        }
    }
}
