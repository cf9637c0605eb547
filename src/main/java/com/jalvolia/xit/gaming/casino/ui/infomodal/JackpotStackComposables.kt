package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot

internal object JackpotStackComposables {

    /**
     * Renders two stacks 20dp apart, so a full four-pot jackpot and a minimal one-pot jackpot can
     * be compared side by side.
     */
    @Composable
    @LightDarkPreviews
    private fun DefaultPREMIUMJackpotStackPreview() {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The pot values carry one to four decimal places. A featured hit value is set only on
            // MAJOR, and a featured hit time only on the lowercase "mini" pot, so each optional
            // field appears both set and null.
            JackpotStack(
                currencyCode = "CAD",
                jackpot = JalvoLiaJackpot(
                    jackpotId = "jackpotId",
                    jackpotName = "JalvoLia Progressive Jackpot",
                    details = "details",
                    isOptedIn = false,
                    maxJackpotValue = 10.0,
                    amountMatchRequired = 0.1,
                    pcjpOptInStatus = PCJPOptStatus.NotOptedIn,
                    currentPots = listOf(
                        Pot(
                            potId = "potId",
                            currentValue = 400_000.1,
                            potTripPrizeLabel = "MAX",
                            featuredHitValue = null,
                            featuredHitDateTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            currentValue = 30_000.12,
                            potTripPrizeLabel = "MAJOR",
                            featuredHitValue = 500_000.0,
                            featuredHitDateTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            currentValue = 2_000.123,
                            potTripPrizeLabel = "MID",
                            featuredHitValue = null,
                            featuredHitDateTime = null,
                        ),
                        Pot(
                            potId = "potId",
                            currentValue = 100.1234,
                            potTripPrizeLabel = "mini",
                            featuredHitValue = null,
                            featuredHitDateTime = 1693427958174,
                        ),
                    ),
                ),
            )
            // A single pot with a nine-digit value, zero maxJackpotValue and Unknown opt-in status
            // covers one-pot stacks and long amounts.
            JackpotStack(
                currencyCode = "CAD",
                jackpot = JalvoLiaJackpot(
                    jackpotId = "jackpotId",
                    jackpotName = "JalvoLia Jackpot",
                    details = "details",
                    isOptedIn = false,
                    maxJackpotValue = 0.0,
                    amountMatchRequired = 0.1,
                    pcjpOptInStatus = PCJPOptStatus.Unknown,
                    currentPots = listOf(
                        Pot(
                            potId = "potId",
                            currentValue = 123_456_789.0,
                            potTripPrizeLabel = "MAX",
                            featuredHitValue = null,
                            featuredHitDateTime = null,
                        ),
                    ),
                ),
            )
        }
    }
}
