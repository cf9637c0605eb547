/*
 * Composables for casino game cells and the small "must hit by" badges drawn on them. GameCellBase
 * hands its arguments to GameCellBasePrivate, which chooses a grid or list rendering from
 * isGridCell. Only the grid path gets the cell sizes. The two badge functions share one layout: a
 * 16dp rounded pill on BADGE_COLOR holding an icon and, in grid cells, a dollar-prefixed text.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.regularBaseStyle

/**
 * Badge text style: regularBaseStyle with white colour, 8sp bold text and a 14sp line height laid
 * over it by merge.
 */
private val freeCreditTextStyle = regularBaseStyle.merge(
    TextStyle(
        color = Color.White,
        fontSize = 8.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight.Bold
    )
)

/**
 * Default cell height, and the width used for grid cells when no cellWidth is given.
 */
private val CELL_SIZE = 48.dp

/**
 * Passes its arguments by position in declaration order, so the parameter lists here and in
 * GameCellBasePrivate must stay in step; swapping the two callbacks or the Boolean flags would
 * still compile.
 */
@Composable
fun GameCellBase(
    gameGuid: String,
    onClick: () -> Unit,
    onClickInfo: () -> Unit,
    modifier: Modifier = Modifier,
    isInfoButtonPresent: Boolean = false,
    cellHeight: Dp = CELL_SIZE,
    cellWidth: Dp? = null,
    isGridCell: Boolean = true,
    isNewGame: Boolean = false
) {
    GameCellBasePrivate(
        gameGuid,
        onClick,
        onClickInfo,
        modifier,
        isInfoButtonPresent,
        cellHeight,
        cellWidth,
        isGridCell,
        isNewGame
    )
}

// Grid cells are drawn by GameCell, list rows by GameListCell.
@Composable
fun GameCellBasePrivate(
    gameGuid: String,
    onClick: () -> Unit,
    onClickInfo: () -> Unit,
    modifier: Modifier = Modifier,
    isInfoButtonPresent: Boolean = false,
    cellHeight: Dp = CELL_SIZE,
    cellWidth: Dp? = null,
    isGridCell: Boolean = true,
    isNewGame: Boolean = false
) {
    if (isGridCell) {
        // A null cellWidth falls back to 48dp, so a grid cell with default sizes is 48 by 48dp;
        // the last argument is always true here.
        GameCell(
            gameGuid,
            onClick,
            onClickInfo,
            modifier,
            isInfoButtonPresent,
            cellHeight,
            cellWidth ?: CELL_SIZE,                 // 48dp box
            isNewGame,
            true
        )
    } else {
        // List rows receive no height or width, so cellHeight and cellWidth have no effect on this
        // path.
        GameListCell(
            gameGuid = gameGuid,
            onClick = onClick,
            onClickInfo = onClickInfo,
            modifier = modifier,
            isInfoButtonPresent = isInfoButtonPresent,
            isNewGame = isNewGame
        )
    }
}



@Composable
fun MustHitByAmount(
    amount: String = "",
    modifier: Modifier = Modifier,
    isGridCell: Boolean = true
) {
    // The outer pill is 16dp tall with 8dp corners, and the inner row is 14dp and centred, which
    // leaves a 1dp band above and below the content.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(16.dp)
            .background(BADGE_COLOR)
            .padding(horizontal = 1.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .height(14.dp)
                .align(Alignment.Center)
                .padding(horizontal = 2.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.mhb_amount_icon),
                null
            )
            // The amount is drawn only in grid cells with a non-empty amount; for example "500"
            // shows as "$500", and otherwise the badge shows just the icon.
            if (isGridCell && amount.isNotEmpty()) {
                Text("$".plus(amount), style = freeCreditTextStyle)
            }
        }
    }
}


@Composable
fun MustHitByTime(
    amount: String = "",
    modifier: Modifier = Modifier,
    isGridCell: Boolean = true
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(16.dp)
            .background(BADGE_COLOR)
            .padding(horizontal = 1.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(7.dp))
                .height(14.dp)
                .align(Alignment.Center)
                .padding(horizontal = 2.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.mhb_time_icon),
                contentDescription = null
            )
            // The text appears in every grid cell, even when amount is empty, in which case only
            // "$" is drawn; in list cells the badge shows just the icon.
            if (isGridCell) {
                Text("$".plus(amount), style = freeCreditTextStyle)
            }
        }
    }
}
