/*
 * Draws a circular remote game image with an optional top-end badge, styled one way for the
 * floating button and another way elsewhere. NowGamesFABIcon picks the ring or background style
 * and which badge to show, using GameInProgressIndicator or NewTag.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.core.theme.graphicalTypography
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

private val NowGamesIconBorderWidth = 2.dp

@Composable
private fun GameInProgressIndicator(modifier: Modifier) {
    // The outer box is 12dp with a 2dp white ring. The inner box is padded by the same width, so
    // the red dot is 12 − 2·2 = 8dp across.
    Box(
        modifier = modifier
            .background(Color.Transparent, RectangleShape)
            .border(NowGamesIconBorderWidth, Color.White, CircleShape)
            .size(12.dp)
    ) {
        // Red dot centered inside the white ring
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(NowGamesIconBorderWidth)
                .background(Color(184, 20, 39), CircleShape)
        )
    }
}

@Composable
fun NewTag(modifier: Modifier, isFabIcon: Boolean = false) {
    Box(
        modifier = modifier
            .background(
                Color(246, 183, 0),
                shape = RoundedCornerShape(2.dp)
            )
    ) {
        Text(
            text = stringResource(R.string.now_games_new),
            modifier = Modifier.padding(horizontal = 3.dp),
            color = Color.Black,
            style = if (isFabIcon) {
                graphicalTypography.tag
            } else {
                graphicalTypography.tagSmall
            },
        )
    }
}

@Composable
fun NowGamesFABIcon(
    nowGamesModel: NowGamesModel,
    isFabIcon: Boolean,
) {
    // The FAB gets a 2dp horizontal-gradient circular ring. Otherwise the image sits on a white
    // circle.
    val imageModifier = if (isFabIcon) {
        val colors = listOf(
            Color(209, 209, 209),
            Color(149, 82, 255),
            Color(78, 109, 255),
            Color(112, 127, 175)
        )

        Modifier.border(
            width = NowGamesIconBorderWidth,
            brush = Brush.horizontalGradient(colors),
            shape = CircleShape
        )
    } else {
        Modifier.background(Color.White, CircleShape)
    }

    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        // The border or background comes before size and clip in the chain, so the clip trims only
        // the image and not that ring or background.
        RemoteImage(
            model = nowGamesModel.game.gameImageSource,
            modifier = imageModifier
                .size(NowGamesFABIconSize.dp)
                .clip(CircleShape),
            contentDescription = "Now Games FAB Icon",
        )
        val tagModifier = Modifier.align(Alignment.TopEnd)
        // The NEW tag takes priority, but only outside the FAB. On the FAB, isNew is ignored and
        // only the in-progress dot can appear. If a non-FAB game is both new and in progress, only
        // the tag shows.
        if (!isFabIcon && nowGamesModel.isNew) {
            NewTag(modifier = tagModifier)
        } else if (nowGamesModel.isGameInProgress) {
            GameInProgressIndicator(tagModifier)
        }
    }

}
