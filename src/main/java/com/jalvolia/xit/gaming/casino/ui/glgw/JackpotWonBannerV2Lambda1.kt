/*
 * Renders a visible, small JackpotWonBannerV2 with game id "123", amount 1.08 and format "$%s",
 * whose open and review callbacks do nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon

@Composable
internal fun JackpotWonBannerV2Lambda1() {
    JackpotWonBannerV2(
        gameId = "123",
        amount = 1.08,
        size = JackpotWon.Size.SMALL,
        currencyFormat = "$%s",
        isVisible = true,
        onOpenClicked = { },
        onReviewClicked = { },
    )
}
