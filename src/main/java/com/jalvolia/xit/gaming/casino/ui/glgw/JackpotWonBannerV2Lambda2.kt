/*
 * Renders the same fixed, visible, small JackpotWonBannerV2 as JackpotWonBannerV2Lambda1, with
 * game id "123", amount 1.08 and no-op open and review callbacks.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon

@Composable
internal fun JackpotWonBannerV2Lambda2() {
    JackpotWonBannerV2(
        gameId = "123",
        amount = 1.08,
        size = JackpotWon.Size.SMALL,
        currencyFormat = "$%s",
        isVisible = true,
        onOpenClicked = { /* No Op */ },
        onReviewClicked = { /* No Op */ }
    )
}
