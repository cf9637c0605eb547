package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

internal object GameInfoModalComposables {

    // Gradient spacer shown as a lazy list item
    @Composable
    internal fun LazyItemScope.GameInfoModalBottomGradient() {
        // Fades from transparent at the top to gray at the bottom across the full width; the
        // LazyItemScope receiver limits calls to lazy list item content.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(135.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Gray)),
                    shape = RectangleShape,
                ),
        )
    }

    @Composable
    @LightDarkPreviews
    private fun GamePlayedModalPreview() {
        GetGameInfoModalPreview()
    }

    @Composable
    @LightDarkPreviews
    private fun GameAbandonedModalPreview() {
        GetGameInfoModalPreview(
            gameHasAnotherRuleSet = true,
            roundAbandonedByRng = true
        )
    }

    @Composable
    @LightDarkPreviews
    private fun GameAbandonedModalPreviewWithJackpot() {
        // Adds one win in each jackpot tier and a loss limit to the abandoned-round case, so all
        // of these sections preview together.
        GetGameInfoModalPreview(
            gameHasAnotherRuleSet = true,
            roundAbandonedByRng = true,
            maxWins = 1,
            majorWins = 1,
            midWins = 1,
            minorWins = 1,
            lossLimit = true
        )
    }
}
