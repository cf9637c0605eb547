/*
 * Draws a single square game tile that shows the game's square image and runs the caller's action
 * when tapped. The outer Box sets the size, the square shape and the click. The inner Column holds
 * the image, which fills that width at 1:1. The width defaults to 48dp.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

private val CELL_SIZE = 48.dp

@Composable
fun FallbackGameCell(
    game: Game,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cellWidth: Dp = CELL_SIZE
) {
    // The caller's modifier comes first, then the width, then aspectRatio(1f) sets the height
    // equal to the width. For example, the default width gives a 48dp by 48dp tile.
    Box(
        modifier
            .width(
                cellWidth
            )
            .aspectRatio(1f)
            .clickable { onClick() }, contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When images or square is null, orEmpty() passes an empty string to RemoteImage.
            // FillBounds stretches the picture to the square without keeping its own proportions.
            // The Grey700 colour painter serves as the placeholder.
            RemoteImage(
                model = game.images?.square.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(1f),
                contentScale = ContentScale.FillBounds,
                placeholder = ColorPainter(Grey700)
            )
        }
    }
}
