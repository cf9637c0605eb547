/*
 * Shows one game as a square card with rounded corners, filled with the game's remote image, and
 * adds a design-time preview. The caller's modifier comes first in the chain, then the fixed size
 * is applied. The Box stretches to fill the card so the image can crop to cover it.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

/**
 * Used for both width and height, so the card is a 96 by 96 dp square.
 */
private val CARD_SIZE = 96.dp
private val CORNER_RADIUS = 12.dp

@Composable
fun GameCard(
    modifier: Modifier = Modifier,
    model: Game
) = Card(
        modifier = modifier
            .width(CARD_SIZE)
            .height(CARD_SIZE),
        shape = RoundedCornerShape(CORNER_RADIUS)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // With no image source the Box stays empty and only the card surface shows; while the
            // image loads, the Grey900 color painter fills its place.
            model.gameImageSource?.let {
                RemoteImage(
                    model = it,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(Grey900)
                )
            }
        }
    }

@Composable
@DefaultPreviews
fun GameCardPreview() {
    GameCard(
        model = Game(
            "",
            "",
            "",
            0.0,
            "https://casino.example/static/games/provider/5f5e215f-d79b-4301-8df2-2fa7b9bb4860/SLOTS_2Tribes_Square.jpg",
            null,
            null,
            true,
            "",
            "",
            "",
            ""
        )
    )
}
