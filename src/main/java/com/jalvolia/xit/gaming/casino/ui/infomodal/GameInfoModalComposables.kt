/*
 * Supplies a full-width gradient band that can be placed as an item in a lazy list, along with
 * previews that render GetGameInfoModalPreview. Two previews call it with its defaults, and the
 * third turns on multi-jackpot with one marketing jackpot.
 */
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
        // Brush.verticalGradient runs top to bottom by default, so the 135 dp band starts
        // transparent and ends gray.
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
        // This is the same default call as GamePlayedModalPreview, so both previews show identical
        // content.
        GetGameInfoModalPreview()
    }

    @Composable
    @LightDarkPreviews
    private fun GameAbandonedModalPreviewWithJackpot() {
        // The same modal with multi-jackpot on and one marketing jackpot.
        GetGameInfoModalPreview(
            isMultiJackpotEnabled = true,
            marketingJackpotCount = 1,
        )
    }
}
